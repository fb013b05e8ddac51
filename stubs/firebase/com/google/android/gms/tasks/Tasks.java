/*
 * Stand-in for the Play services task library's task factory.
 */
package com.google.android.gms.tasks;

public final class Tasks
{
    private Tasks()
    {
    }

    /**
     * A task already complete, successfully, with the result
     */
    public static <TResult> Task<TResult> forResult(TResult result)
    {
        return new Task<TResult>(result);
    }
}
