package app.work.constraints;

import app.work.constraints.c_2;

import app.support.p_2;

/** A callback interface for when a work spec's constraints state changes. */
public interface ConstraintsListener {

  /**
   * Receive a new constraints state for the work spec.
   *
   * @param workSpec The work spec associated with this constraint evaluation.
   * @param state The constraints state for this work spec.
   */
  void onConstraintsChanged(p_2 workSpec, c_2 state);
}
