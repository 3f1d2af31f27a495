// Stand-in for Play services' API call builder: the call's features and the runnable that makes it.
package q3;

import t2.ApiFeature;

public class TaskApiBuilder {
    public ApiFeature[] features;
    public Object runnable;
    public boolean autoResolve;
    public int methodKey;

    public static TaskApiBuilder builder() {
        return new TaskApiBuilder();
    }

    public TaskApiBuilder build() {
        return this;
    }
}
