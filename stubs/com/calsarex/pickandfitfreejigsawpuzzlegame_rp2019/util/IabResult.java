// Stand-in for the billing helper's result: a response code (0 is success) and a message.
package com.calsarex.pickandfitfreejigsawpuzzlegame_rp2019.util;

public class IabResult {
    private final int response;
    private final String message;

    public IabResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public boolean isSuccess() {
        return response == 0;
    }

    public boolean isFailure() {
        return !isSuccess();
    }
}
