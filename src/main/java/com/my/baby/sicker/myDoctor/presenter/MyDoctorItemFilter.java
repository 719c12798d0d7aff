/*
 * Forwards long clicks on the doctor list to MyDoctorPresenter.isItemSelectable and returns its
 * answer, which comes from the fragment's canSelectItem for that position.
 */
package com.my.baby.sicker.myDoctor.presenter;

final class MyDoctorItemFilter implements com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnItemLongClickListener {
    private final MyDoctorPresenter presenter;

    private MyDoctorItemFilter(MyDoctorPresenter presenter) {
        this.presenter = presenter;
    }

    public static com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnItemLongClickListener create(MyDoctorPresenter presenter) {
        return new MyDoctorItemFilter(presenter);
    }

    @Override
    public boolean onItemLongClick(int left) {
        return presenter.isItemSelectable(left);
    }
}
