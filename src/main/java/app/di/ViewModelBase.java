package app.di;

/**
 * Abstract base joining m8.b_2.b_3 and o8.a_2 with no members.
 */
public abstract class ViewModelBase implements
        m8.b_2.b_3,
        o8.a_2
{}
