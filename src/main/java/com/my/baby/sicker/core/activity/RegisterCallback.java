package com.my.baby.sicker.core.activity;

/**
 * Captures text at creation and hands it back with the result, so the result handler sees the text
 * given when the request was made.
 */
final class RegisterCallback implements rx.b.b_2 {

    private final RegisterActivity activity;

    private final String text;

    private RegisterCallback(RegisterActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    /**
     * text is stored as given; a null is passed through unchanged.
     */
    public static rx.b.b_2 create(RegisterActivity activity, String text) {
        return new RegisterCallback(activity,text);
    }

    @Override
    public void a(Object o) {
        activity.onRegisterResult(text,o);
    }
}
