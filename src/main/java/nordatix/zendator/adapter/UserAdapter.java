/*
 * Adapts a list of User items for a list, giving each row a new UserView and using the user's id
 * as the row id.
 */
package nordatix.zendator.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import nordatix.zendator.model.User;
import nordatix.zendator.view.UserView;

import zuo.biao.library.base.BaseAdapter;

/**用户列表的adapter
 */
public class UserAdapter extends BaseAdapter<User, UserView> {
    public UserAdapter(Activity context) {
        super(context);
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).getId();
    }

    @Override
    public UserView a(int position, ViewGroup parent) {
        return new UserView(d, parent);
    }

}
