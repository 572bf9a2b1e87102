package app.di;

import android.content.Context;
import app.function.Function;

public final class LocalizedContextWrapper extends q9.h_2 implements Function<Context, Context> {
    public static final LocalizedContextWrapper INSTANCE = new LocalizedContextWrapper();

    @Override
    public Context apply(Context context) {
        z1.a_2.l(context, "context");
        // Wraps the context when r8.e_2.b is set, but skips contexts whose resources are already
        // s8.e_2.
        if(r8.e_2.b != null && !(context.getResources() instanceof s8.e_2)){
            r8.f_2 stringRepository = r8.e_2.b();
            return new s8.d_2(context, stringRepository, null);
        }
        // In every other case the context comes back unchanged.
        return context;
    }

    public LocalizedContextWrapper() {
        super(1);
    }
}
