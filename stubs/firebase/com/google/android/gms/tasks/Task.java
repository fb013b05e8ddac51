/*
 * Stand-in for the Play services task library's task: the result of work the push messaging stand-in has done.
 * Its tasks are complete when they are handed out; each listener added is called on the main looper.
 */
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

public class Task<TResult>
{
    private final TResult mResult;

    Task(TResult result)
    {
        mResult = result;
    }

    public boolean isSuccessful()
    {
        return true;
    }

    public TResult getResult()
    {
        return mResult;
    }

    public Task<TResult> addOnSuccessListener(final OnSuccessListener<TResult> listener)
    {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.onSuccess(mResult);
            }
        });
        return this;
    }

    public Task<TResult> addOnCompleteListener(final OnCompleteListener<TResult> listener)
    {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.onComplete(Task.this);
            }
        });
        return this;
    }
}
