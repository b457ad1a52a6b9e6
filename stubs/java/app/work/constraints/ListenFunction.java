/*
 * Stand-in for WorkManager's WorkConstraintsTrackerKt$listen$1 (a compiled suspend lambda, not
 * reachable as a class): collects WorkConstraintsTracker.track(spec) over the tracker's
 * controllers and hands every constraints state to the listener until its job is cancelled.
 */
package app.work.constraints;

import androidx.work.impl.constraints.ConstraintsState;
import androidx.work.impl.constraints.WorkConstraintsTracker;
import androidx.work.impl.model.WorkSpec;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.FlowCollector;

public final class ListenFunction implements Function2<Object, Continuation<? super Unit>, Object> {

    private final ConstraintsTracker tracker;
    private final WorkSpec workSpec;
    private final ConstraintsListener listener;

    /**
     * The completion is ignored here, while the compiled suspend lambda keeps it to resume its
     * caller.
     */
    public ListenFunction(ConstraintsTracker tracker, WorkSpec workSpec, ConstraintsListener listener, Continuation completion) {
        this.tracker = tracker;
        this.workSpec = workSpec;
        this.listener = listener;
    }

    @Override
    public Object invoke(Object scope, Continuation<? super Unit> continuation) {
        FlowCollector<ConstraintsState> collector = (state, c) -> {
            listener.onConstraintsChanged(workSpec, state);
            return Unit.INSTANCE;
        };
        return new WorkConstraintsTracker(tracker.entries).track(workSpec).collect(collector, continuation);
    }
}
