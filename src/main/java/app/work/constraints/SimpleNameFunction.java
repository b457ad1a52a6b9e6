/*
 * Maps a ConstraintController to its class's simple name; checkConstraints passes INSTANCE to
 * joinToString to name the controllers in its debug log line.
 */
package app.work.constraints;

import androidx.work.impl.constraints.controllers.ConstraintController;

import kotlin.jvm.functions.Function1;

public final class SimpleNameFunction extends kotlin.jvm.internal.Lambda implements Function1 {
  public static final SimpleNameFunction INSTANCE = new SimpleNameFunction(1);

  @Override
  public final Object invoke(Object it) {
    ConstraintController controller = (ConstraintController) it;
    return controller.getClass().getSimpleName();
  }

  public SimpleNameFunction(int arity) {
    super(arity);
  }
}
