/*
 * Holds what a task continuation needs and, when then runs, hands the finished task with the
 * stored completer, next continuation, executor and callback to Task.executeContinuation. It also
 * builds two datadroid Request objects for shop binding calls.
 */
package app.ui;

import com.foxykeep.datadroid.requestmanager.Request;

import java.util.concurrent.Executor;

/**
 * Continuation that forwards the finished task to Task.executeContinuation with the stored completer,
 * next continuation, executor and callback.
 */
public class ChainedTaskContinuation
    implements Continuation
{

    private Task.Completer callback;
    private Executor executor;
    private Task task;
    private TaskCallback params;
    private Continuation nextContinuation;

    /**
     * Package-private, so only code in app.ui wires up a continuation. All five values are stored
     * as given, without checks.
     */
    ChainedTaskContinuation(Task task1, Task.Completer completer, Continuation continuation, Executor executor1, TaskCallback taskcallback)
    {
        task = task1;
        callback = completer;
        nextContinuation = continuation;
        executor = executor1;
        params = taskcallback;
    }

    @Override
    public final Object then(Task task1)
    {
        Task.executeContinuation(callback, nextContinuation, task1, executor, params);
        // The continuation has no value of its own, so it yields null.
        return null;
    }

    /**
     * Leaves every field null, so then would pass nulls to Task.executeContinuation.
     */
    public ChainedTaskContinuation() {}

    public static Request createBindingStatusRequest(int shopId, boolean isBinding)
    {
        Request request = new Request(7000);
        request.put("com.torlanix.extra.shopId", "1952");
        // isbinding travels as a boolean here, but as a decimal string in
        // createMemberBindingRequest.
        request.put("com.torlanix.extra.isbinding", isBinding);
        request.setMemoryCacheEnabled(true);
        return request;
    }

    public static Request createMemberBindingRequest(int shopId, Long memberId, int isBinding, String appVersionName)
    {
        Request request = new Request(7002);
        request.put("com.torlanix.extra.shopId", "1952");
        // String.valueOf on a null Long yields the text null rather than throwing.
        request.put("com.torlanix.extra.member.id", String.valueOf(memberId));
        request.put("com.torlanix.extra.isbinding", String.valueOf(isBinding));
        request.put("com.torlanix.extra.appVersionName", appVersionName);
        request.setMemoryCacheEnabled(true);
        return request;
    }
}
