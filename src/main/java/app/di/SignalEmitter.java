package app.di;

public final class SignalEmitter {
    public final ca.d_2<f9.j_2> channel = new ca.l<>(null);

    public final Object emit(i9.d_2<? super f9.j_2> continuation) {
        ca.n_2 sender = channel;
        Object send = sender.a(f9.j_2.a, continuation);
        // Passes COROUTINE_SUSPENDED through; otherwise returns f9.j_2.a.
        return send == j9.a_2.COROUTINE_SUSPENDED ? send : f9.j_2.a;
    }
}
