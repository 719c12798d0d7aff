/*
 * Shows contacts in a sectioned, filterable list: each row gets a letter header when its header
 * differs from the previous row's, and getSections builds the maps the fast scroller uses to jump
 * between those groups. users is the list handed to ArrayAdapter, so the filter changes what is
 * shown by clearing and refilling it, while allUsers keeps an unfiltered copy.
 * notifyDataSetChanged refreshes that copy from users except while filter results are being
 * published, and that exception is how the full list survives a search.
 */
package com.my.baby.sicker.hx.adapter;

import android.content.Context;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.dorrevia.frame.App;
import com.bumptech.glide.Glide;
import com.easemob.util.EMLog;
import com.my.baby.sicker.R;
import com.my.baby.sicker.core.Model.model.UserModel;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ContactAdapter extends ArrayAdapter implements SectionIndexer {

    /**
     * Both maps are built by getSections and read by getPositionForSection and
     * getSectionForPosition, so getSections must run first.
     */
    private SparseIntArray sectionToPosition;
    private SparseIntArray positionToSection;
    List<String> headers;

    List<UserModel> users;
    List<UserModel> allUsers;
    private LayoutInflater inflater;
    private ContactFilter filter;
    private int layoutResId;
    private boolean filtering;

    public ContactAdapter(Context context, int resource, List objects) {
        super(context, resource, objects);
        layoutResId = resource;
        users = objects;
        // This copy of the full list is what an empty search restores.
        allUsers = new ArrayList<>();
        allUsers.addAll(users);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when there is no recycled view to reuse.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(layoutResId, null);
            holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
            holder.unreadMsgNumber = (TextView) convertView.findViewById(R.id.unread_msg_number);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.header = (TextView) convertView.findViewById(R.id.header);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        UserModel user = getUser(position);
        if (user == null)
            Log.d(ContactAdapter.class.getSimpleName(), "" + position);

        String name = user.getHxLoginName();

        String header = user.getHeader();
        // A header shows on the first row and wherever it changes from the row above, and an empty
        // header stays hidden; for headers "A", "A", "B", rows 0 and 2 show one.
        if (position == 0 || header != null && !header.equals(getUser(position - 1).getHeader())) {
            if ("".equals(header)) {
                holder.header.setVisibility(View.GONE);
            } else {
                holder.header.setVisibility(View.VISIBLE);
                holder.header.setText(header);
            }
        } else {
            holder.header.setVisibility(View.GONE);

        }
        // 显示附加 view
        if (name.equals("item_new_friends")) {
            holder.name.setText(user.getNickName());
            holder.avatar.setImageResource(R.drawable.doctor_list_icon);
            holder.unreadMsgNumber.setVisibility(View.INVISIBLE);
        } else if (name.equals("item_groups")) {
            holder.name.setText(user.getNickName());
            holder.avatar.setImageResource(R.drawable.groups_icon);
        } else {
            holder.name.setText(StringUtils.defaultIfBlank(user.getRealName(),user.getMobile()));
            holder.avatar.setImageResource(R.drawable.default_avatar);
            Glide.with(App.getInstance())
                    .load(user.getImgUrlPath())
                    .placeholder(R.drawable.default_avatar)
                    .into(holder.avatar);
            if (holder.unreadMsgNumber != null)
                holder.unreadMsgNumber.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    @Override
    public Object getItem(int position) {
        return getUser(position);
    }

    public UserModel getUser(int position) {
        return (UserModel) super.getItem(position);
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public int getPositionForSection(int section) {
        return sectionToPosition.get(section);
    }

    @Override
    public int getSectionForPosition(int position) {
        return positionToSection.get(position);
    }

    @Override
    public Object[] getSections() {
        sectionToPosition = new SparseIntArray();
        positionToSection = new SparseIntArray();
        // Section 0 is always the search header at position 0; from row 1 on, a new section starts
        // whenever the header differs from the last one added. For example, rows 1–2 with "A" and
        // row 3 with "B" give headers [search, A, B], sections 0, 1 and 2 at positions 0, 1 and 3,
        // and rows 1, 2 and 3 in sections 1, 1 and 2.
        int count = getCount();
        headers = new ArrayList<String>();
        headers.add(getContext().getString(R.string.search_header));
        sectionToPosition.put(0, 0);
        positionToSection.put(0, 0);
        for (int i = 1; i < count; i++) {
            String letter = getUser(i).getHeader();
            System.err.println("contactadapter getsection getHeader:" + letter + " name:" + getUser(i).getHxLoginName());
            int section = headers.size() - 1;
            if (headers.get(section) != null && !headers.get(section).equals(letter)) {
                headers.add(letter);
                section++;
                sectionToPosition.put(section, i);
            }
            positionToSection.put(i, section);
        }
        return headers.toArray(new String[headers.size()]);
    }

    @Override
    public Filter getFilter() {
        // Created once over the allUsers snapshot. A non-empty prefix is matched against all
        // contacts, while an empty prefix restores allUsers.
        if (filter == null)
            filter = new ContactFilter(allUsers);
        return filter;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // While publishResults is applying a filtered list, allUsers must not be overwritten with
        // it, or clearing the search could no longer bring back the full list.
        if (!filtering) {
            allUsers.clear();
            allUsers.addAll(users);
        }
    }

    private class ContactFilter extends Filter {
        List<UserModel> contacts = null;

        public ContactFilter(List<UserModel> res) {
            contacts = res;
        }

        @Override
        protected synchronized FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();

            if (contacts == null)
                contacts = new ArrayList();

            EMLog.d(ContactAdapter.class.getSimpleName(), "contacts original size: " + contacts.size());
            EMLog.d(ContactAdapter.class.getSimpleName(), "contacts copy size: " + allUsers.size());

            if (prefix == null || prefix.length() == 0) {
                results.values = allUsers;
                results.count = allUsers.size();

            } else {
                String prefixString = prefix.toString();
                final int count = contacts.size();

                final List<UserModel> newValues = new ArrayList();
                // A contact matches if its login name, or any space-separated word of it, starts
                // with the prefix, case-sensitively; for example prefix "mi" matches "li ming"
                // through its second word.
                for (int i = 0; i < count; i++) {
                    final UserModel value = contacts.get(i);
                    final String name = value.getHxLoginName();

                    // First match against the whole ,non-splitted value
                    if (name.startsWith(prefixString)) {
                        newValues.add(value);
                    } else {
                        final String[] words = name.split(" ");
                        final int wordCount = words.length;

                        // Start at index 0, in case name starts with
                        // space(s)
                        for (int k = 0; k < wordCount; k++) {
                            if (words[k].startsWith(prefixString)) {
                                newValues.add(value);
                                break;
                            }
                        }
                    }
                }

                results.values = newValues;
                results.count = newValues.size();
            }

            EMLog.d(ContactAdapter.class.getSimpleName(), "contacts filter results size: " + results.count);
            return results;
        }

        @Override
        protected synchronized void publishResults(CharSequence constraint, FilterResults results) {
            // The filtered contacts replace the adapter's backing list in place.
            users.clear();
            users.addAll((List<UserModel>) results.values);
            EMLog.d(ContactAdapter.class.getSimpleName(), "publish contacts filter results size: " + results.count);
            // A non-empty result is redrawn with the filtering flag set, so allUsers is kept; an
            // empty one invalidates the list instead.
            if (results.count > 0) {
                filtering = true;
                notifyDataSetChanged();
                filtering = false;
            } else {
                notifyDataSetInvalidated();
            }
        }
    }

    /**
     * Holds a row's four child views on the row through setTag, so recycled rows skip
     * findViewById.
     */
    private static class ViewHolder {
        ImageView avatar;
        TextView unreadMsgNumber;
        TextView name;
        TextView header;
    }
}
