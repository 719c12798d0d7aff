package com.my.baby.sicker.prepareCenter.View.adapter;

/**
 * Callback for the cancel request. It passes the received value to refreshList, which reloads the
 * list.
 */
final class RefreshAction implements rx.b.b_2 {
  private final MyMaintainIndentViewHolder holder;

  private RefreshAction(
      MyMaintainIndentViewHolder holder) {
    this.holder = holder;
  }

  public static rx.b.b_2 create(
      MyMaintainIndentViewHolder holder) {
    return new RefreshAction(holder);
  }

  @Override
  public void a(Object o) {
    holder.refreshList(o);
  }
}
