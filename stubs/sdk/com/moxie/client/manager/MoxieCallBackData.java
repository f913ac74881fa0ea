/*
 * Stand-in for the Moxie data-import SDK (com.moxie.client), which is not served: a task's state
 * (code 1 imported, 0 failed, -1 not started, -2/-3/-4 interrupted, 2 asked to leave).
 */
package com.moxie.client.manager;

public class MoxieCallBackData {
    private final int code;
    private final String taskType;
    private final String taskId;
    private final String message;

    public MoxieCallBackData(int code, String taskType, String taskId, String message) {
        this.code = code;
        this.taskType = taskType;
        this.taskId = taskId;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getTaskType() {
        return taskType;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getMessage() {
        return message;
    }
}
