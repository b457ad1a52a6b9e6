package app.work.constraints;

import pc.l_2;

/**
 * Maps a constraint controller to its class's simple name for the log message.
 */
public final class SimpleNameFunction extends qc.h_2 implements l_2 {
  public static final SimpleNameFunction INSTANCE = new SimpleNameFunction(1);

  @Override
  public final Object i(Object it) {
    r2.d_2 controller = (r2.d_2) it;
    return controller.getClass().getSimpleName();
  }

  public SimpleNameFunction(int arity) {
    super(arity);
  }
}
