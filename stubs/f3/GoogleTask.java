// Stand-in for Play services' Task: completes once; its listeners run on their executors when it completes.
package f3;

import java.util.concurrent.Executor;

import i1.ListenerQueue;

public class GoogleTask {
    public interface OnSuccess {
        void onSuccess(Object result);
    }

    public interface OnFailure {
        void onFailure(Exception exception);
    }

    public interface OnComplete {
        void onComplete(GoogleTask task);
    }

    public final ListenerQueue listeners = new ListenerQueue();
    private boolean complete;
    private Object result;
    private Exception exception;

    public boolean isSuccessful() {
        return complete && exception == null;
    }

    /**
     * Returns null before completion or after failure; Play services' Task throws in both cases.
     */
    public Object getResult() {
        return result;
    }

    public Exception getException() {
        return exception;
    }

    /**
     * A second setResult or setException overwrites; TaskCompletionSource throws once the task is
     * complete.
     */
    public void setResult(Object result) {
        this.result = result;
        complete = true;
        notifyIfComplete();
    }

    public void setException(Exception exception) {
        this.exception = exception;
        complete = true;
        notifyIfComplete();
    }

    /** Hands the result to every listener queued so far, once the task is complete. */
    public void notifyIfComplete() {
        if (complete) {
            listeners.flush(this);
        }
    }

    public GoogleTask addOnSuccessListener(Executor executor, OnSuccess listener) {
        return add(executor, listener);
    }

    public GoogleTask addOnFailureListener(Executor executor, OnFailure listener) {
        return add(executor, listener);
    }

    public GoogleTask addOnCompleteListener(OnComplete listener) {
        return add(DefaultExecutors.MAIN_THREAD, listener);
    }

    public GoogleTask addListener(Object listener) {
        return add(DefaultExecutors.MAIN_THREAD, listener);
    }

    private GoogleTask add(Executor executor, Object listener) {
        listeners.add(new TaskListener(executor, listener));
        notifyIfComplete();
        return this;
    }
}
