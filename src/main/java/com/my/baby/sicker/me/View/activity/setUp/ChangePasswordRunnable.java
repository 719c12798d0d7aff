/*
 * Runnable that keeps an owner and a message fixed at creation and, when run, passes that message
 * to the owner's showError, so the call can be handed off and run later.
 */
package com.my.baby.sicker.me.View.activity.setUp;

final class ChangePasswordRunnable implements Runnable {
  private final ChangePasswordActivity$1 owner;

  private final String text;

  private ChangePasswordRunnable(ChangePasswordActivity$1 owner, String text) {
    this.owner = owner;
    this.text = text;
  }

  public static Runnable create(ChangePasswordActivity$1 owner, String text) {
    return new ChangePasswordRunnable(owner, text);
  }

  @Override
  public void run() {
    owner.showError(text);
  }
}
