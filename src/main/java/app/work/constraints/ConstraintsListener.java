package app.work.constraints;

import androidx.work.impl.constraints.ConstraintsState;

import androidx.work.impl.model.WorkSpec;

/** A callback interface for when a work spec's constraints state changes. */
public interface ConstraintsListener {

  /**
   * Receive a new constraints state for the work spec.
   *
   * @param workSpec The work spec associated with this constraint evaluation.
   * @param state The constraints state for this work spec.
   */
  void onConstraintsChanged(WorkSpec workSpec, ConstraintsState state);
}
