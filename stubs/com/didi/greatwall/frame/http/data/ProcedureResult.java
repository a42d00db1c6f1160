package com.didi.greatwall.frame.http.data;

/**
 * Stand-in for the GreatWall check-flow SDK's procedure result: the code and message a procedure
 * ends with.
 */
public class ProcedureResult {

    public int code;
    public String message;

    public ProcedureResult(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
