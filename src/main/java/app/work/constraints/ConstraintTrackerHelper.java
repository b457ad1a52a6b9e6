package app.work.constraints;

import l2.r_2;

import app.work.constraints.j_2;

import app.support.p_2;

import zc.o0_2;
import zc.w0;

public abstract class ConstraintTrackerHelper {
  public static final String LOG_TAG;

  static {
    LOG_TAG = r_2.f("WorkConstraintsTracker");
  }
  /**
   * Starts j_2 in a scope built from the dispatcher and a new job, then returns that job.
   */
  public static final w0 observeConstraints(
      ConstraintsTracker tracker, p_2 workSpec, o0_2 dispatcher, ConstraintsListener listener) {
    w0 job = j7.f_2.a();
    v6.c_2.s(v6.c_2.a(u7.b_2.j(dispatcher, job)), new j_2(tracker, workSpec, listener, null));
    return job;
  }
}
