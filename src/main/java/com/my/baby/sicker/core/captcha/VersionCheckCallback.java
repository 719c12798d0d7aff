/*
 * RxJava Action1 for the version check response: it casts each emitted value to VersionModel and
 * passes it, with the hint flag fixed at creation, to VersionChecker.handleVersion.
 */
package com.my.baby.sicker.core.captcha;

import com.my.baby.sicker.core.Model.model.VersionModel;

final class VersionCheckCallback implements rx.functions.Action1 {

    private final VersionChecker checker;

    private final boolean showLatestHint;

    private VersionCheckCallback(VersionChecker checker, boolean showLatestHint) {
        this.checker = checker;
        this.showLatestHint = showLatestHint;
    }

    public static rx.functions.Action1 create(VersionChecker checker, boolean showLatestHint) {
        return new VersionCheckCallback(checker, showLatestHint);
    }

    @Override
    public void call(Object o) {
        checker.handleVersion(showLatestHint,(VersionModel)o);
    }
}
