/*
 * Starts a coroutine that watches a work spec's constraints and passes each change to a listener,
 * and holds the log tag that ConstraintsTracker uses for its debug output.
 */
package app.work.constraints;

import androidx.work.Logger;

import app.work.constraints.ListenFunction;

import androidx.work.impl.model.WorkSpec;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

public abstract class ConstraintTrackerHelper {
  public static final String LOG_TAG;

  static {
    LOG_TAG = Logger.tagWithPrefix("WorkConstraintsTracker");
  }
  /**
   * Starts ListenFunction in a scope built from the dispatcher and a new job, then returns that job.
   */
  public static final Job observeConstraints(
      ConstraintsTracker tracker, WorkSpec workSpec, CoroutineDispatcher dispatcher, ConstraintsListener listener) {
    // A job with no parent; because the scope is built on it, cancelling the returned job cancels
    // the launched ListenFunction coroutine.
    Job job = JobKt.Job((Job) null);
    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(dispatcher.plus(job)), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ListenFunction(tracker, workSpec, listener, null));
    return job;
  }
}
