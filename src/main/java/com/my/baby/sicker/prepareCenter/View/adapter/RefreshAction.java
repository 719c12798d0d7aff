/*
 * Action1 for RxJava that passes each emitted value to the holder's refreshList, so a cancel
 * request reloads the order list whenever it emits.
 */
package com.my.baby.sicker.prepareCenter.View.adapter;

final class RefreshAction implements rx.functions.Action1 {
  private final MyMaintainIndentViewHolder holder;

  private RefreshAction(
      MyMaintainIndentViewHolder holder) {
    this.holder = holder;
  }

  public static rx.functions.Action1 create(
      MyMaintainIndentViewHolder holder) {
    return new RefreshAction(holder);
  }

  @Override
  public void call(Object o) {
    holder.refreshList(o);
  }
}
