/*
 * Shows a paged list of users through BaseHttpRecyclerFragment. onCreateView reads a range from
 * the arguments, and the overrides supply the adapter, response parsing, item ids and a page size
 * of 10. n0 delivers each page after a one-second delay.
 */
package nordatix.zendator.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import ea.b_2;
import ea.d_2;

import ia.e_2;

import java.util.List;

import nordatix.zendator.activity.UserActivity;
import nordatix.zendator.adapter.UserAdapter;
import nordatix.zendator.model.User;
import zendator.util.PageHelper;
import nordatix.zendator.view.UserView;

import zuo.biao.library.base.BaseHttpRecyclerFragment;

/**用户列表Fragment
 */
public class UserRecyclerFragment extends BaseHttpRecyclerFragment<User, UserView, UserAdapter> implements d_2<User> {

	public static final String ARGUMENT_RANGE = "ARGUMENT_RANGE";

	private int range = 0;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		g = getArguments();
		if (g != null) {
			// Without arguments or this key, range stays 0; h() then reports it, so a range of 3
			// gives "range=3".
			range = g.getInt(ARGUMENT_RANGE, range);
		}

		p0(this);

		s0();
		q0();
		r0();

		v.m();
		return b;
	}

	@Override
	public void D0(List<User> list) {
		C0(new b_2<UserAdapter>() {
			@Override
			public void b() {
				j.i(list);
			}

			@Override
			public UserAdapter a() {
				return new UserAdapter(a_4);
			}
		});
	}

	public UserRecyclerFragment() {}

	@Override
	public String h() {
		return "range=" + this.range;
	}

	@Override
	public int b() {
		return 10;
	}
	@Override
	public Class<User> l() {
		return User.class;
	}
	@Override
	public List<User> H0(String response) {
		return e_2.d(response, User.class);
	}

	@Override
	public String g(User item) {
		// A null item gives null; otherwise the id is returned as text, so an id of 42 gives "42".
		return item == null ? null : ("" + item.getId());
	}

	@Override
	public void n0(int page) {
		// A Handler built without a Looper posts to the current thread's looper, so n0 must be
		// called on a thread that has one.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				// 第5页起不再返回数据
				Z(-page, page >= 5? null : e_2.h(PageHelper.offsetFor(page, b())), null);
			}
		}, 1000);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Only positive ids open UserActivity; an id of 0 or below is ignored.
		if (id > 0) {
			W(UserActivity.createIntent(a_4, id));
		}
	}

	@Override
	public void q0() {
		super.q0();
	}

	@Override
	public void r0() {
		super.r0();
	}
	@Override
	public void s0() {
		super.s0();
	}
}
