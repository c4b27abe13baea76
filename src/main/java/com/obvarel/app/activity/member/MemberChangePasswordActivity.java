/*
 * Screen for changing the member's password: three masked inputs with show/hide toggles, a Next
 * button whose background reflects whether all three are filled, and local checks before a server
 * call. onCreate reads the go-home flag, then initView builds the inputs and their watchers.
 * onClickNext validates in a fixed order and, only when every check passes, calls
 * doApiChangePassword, which saves the new password locally and logs the user out once the
 * confirmation dialog's OK is pressed.
 */
package com.obvarel.app.activity.member;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obvarel.app.BaseActivity;
import com.obvarel.app.R;
import com.obvarel.app.network.ApiService;
import com.obvarel.app.network.request.UpdatePasswordRequest;
import com.obvarel.app.template.InputTemplate;
import com.obvarel.app.utils.SharedPreferenceUtil;
import com.obvarel.app.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MemberChangePasswordActivity extends BaseActivity {
	/**
	 * Bound by MemberChangePasswordActivity_ViewBinding, which also routes its clicks to
	 * onClickNext.
	 */
	@BindView(R.id.btn_next) Button btnNext;

	/**
	 * The three inputs are created in initView and stay null until it has run.
	 */
	InputTemplate inputOldPassword;
	InputTemplate inputPasswordNew;

	InputTemplate inputPasswordConfirm;
	/**
	 * False unless the launching intent carries BUNDLE_GO_HOME set to true.
	 */
	boolean isGoHome = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_member_change_password);

		// getExtras is null when the intent has no extras; getBoolean returns false when the key
		// is absent.
		if (getIntent().getExtras() != null) {
			isGoHome = getIntent().getExtras().getBoolean("BUNDLE_GO_HOME");
		}

		// initView has to run before anything touches the inputs, since it is what creates them.
		initView();
		setData();
	}

	@Override
	protected void initView() {
		setHeaderBack();
		setHeaderTitle(R.string.page_m2_01_00_00_page_title);

		inputOldPassword = new InputTemplate(
				findViewById(R.id.template_old_password),
				R.string.page_m2_01_00_00_old_password_title,
				R.string.page_m2_01_00_00_old_password_hint,
				0);
		// The right-hand view of each template acts as its show/hide toggle, and its tag stores
		// the current state.
		inputOldPassword.viewRight.setVisibility(View.VISIBLE);
		inputOldPassword.viewRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A null tag means never clicked, matching the masked start. Example: the first
				// click reads null as false, stores true and shows the text; the second reads
				// true, stores false and masks it again.
				boolean isShow = false;
				if (v.getTag() != null) {
					isShow = (boolean) v.getTag();
				}
				v.setTag(!isShow);

				triggerPasswordVisible(!isShow, inputOldPassword);
			}
		});

		inputPasswordNew = new InputTemplate(
				findViewById(R.id.template_new_password),
				R.string.page_m2_01_00_00_new_password_title,
				R.string.page_m2_01_00_00_new_password_hint,
				0);
		inputPasswordNew.viewRight.setVisibility(View.VISIBLE);
		inputPasswordNew.viewRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean isShow = false;
				if (v.getTag() != null) {
					isShow = (boolean) v.getTag();
				}
				v.setTag(!isShow);

				triggerPasswordVisible(!isShow, inputPasswordNew);
			}
		});

		inputPasswordConfirm = new InputTemplate(
				findViewById(R.id.template_confirm_password),
				R.string.page_m2_01_00_00_new_password_title,
				R.string.page_m2_01_00_00_confirm_password_hint,
				0);
		inputPasswordConfirm.viewRight.setVisibility(View.VISIBLE);
		inputPasswordConfirm.viewRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean isShow = false;
				if (v.getTag() != null) {
					isShow = (boolean) v.getTag();
				}
				v.setTag(!isShow);

				triggerPasswordVisible(!isShow, inputPasswordConfirm);
			}
		});

		// All three start masked, consistent with their untagged toggles reading as hidden.
		triggerPasswordVisible(false, inputOldPassword);
		triggerPasswordVisible(false, inputPasswordNew);
		triggerPasswordVisible(false, inputPasswordConfirm);

		// Each field gets its own watcher, but every watcher re-checks all three fields, so typing
		// in any one of them updates the button.
		inputOldPassword.editContent.addTextChangedListener(getTextWatcher());
		inputPasswordNew.editContent.addTextChangedListener(getTextWatcher());
		inputPasswordConfirm.editContent.addTextChangedListener(getTextWatcher());
	}

	@OnClick(R.id.btn_next)
	void onClickNext() {
		// Checks run old, then new, then confirm; the first failure shows one alert and returns,
		// so at most one message appears per tap.
		String strOldPassword = inputOldPassword.editContent.getText().toString();
		String strPasswordNew = inputPasswordNew.editContent.getText().toString();
		String strPasswordConf = inputPasswordConfirm.editContent.getText().toString();

		if (TextUtils.isEmpty(strOldPassword)) {
			showAlert(getString(R.string.empty_title_format, getString(R.string.page_m2_01_00_00_old_password_title)));
			return;
		}

		if (TextUtils.isEmpty(strPasswordNew)) {
			showAlert(getString(R.string.empty_title_format, getString(R.string.page_m2_01_00_00_new_password_title)));
			return;
		} else {
			// The new password must also pass Utils.isPasswordValid; an empty value never reaches
			// this check because the empty test comes first.
			if (!Utils.isPasswordValid(strPasswordNew)) {
				showAlert(R.string.password_not_valid);
				return;
			}
		}

		if (TextUtils.isEmpty(strPasswordConf)) {
			// An empty confirmation reports the new-password title, the same title the confirm
			// input is created with.
			showAlert(getString(R.string.empty_title_format, getString(R.string.page_m2_01_00_00_new_password_title)));
			return;
		} else {
			// Exact, case-sensitive comparison; the old password is never compared with the new
			// one.
			if (!strPasswordConf.equals(strPasswordNew)) {
				showAlert(R.string.password_not_equal);
				return;
			}
		}

		doApiChangePassword(strOldPassword, strPasswordNew);
	}

	/**
	 * The visible state shows icon_visibility_off with plain text; the hidden state shows
	 * icon_visibility_on with masked characters.
	 */
	private void triggerPasswordVisible(boolean isVisible, InputTemplate inputTemplate) {

		if (isVisible) {
			inputTemplate.viewRight.setBackgroundResource(R.mipmap.icon_visibility_off);
			inputTemplate.editContent.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		} else {
			inputTemplate.viewRight.setBackgroundResource(R.mipmap.icon_visibility_on);
			inputTemplate.editContent.setTransformationMethod(PasswordTransformationMethod.getInstance());
		}

		// Puts the cursor back at the end of the text after the transformation method is swapped.
		inputTemplate.editContent.setSelection(inputTemplate.editContent.getText().length());
	}

	/**
	 * Only the button's background changes; the button stays clickable, so onClickNext still
	 * performs its own empty checks.
	 */
	private TextWatcher getTextWatcher() {
		return new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String oldPassword = inputOldPassword.editContent.getText().toString();
				String newPassword = inputPasswordNew.editContent.getText().toString();
				String confirmPassword = inputPasswordConfirm.editContent.getText().toString();

				if (TextUtils.isEmpty(oldPassword) || TextUtils.isEmpty(newPassword) || TextUtils.isEmpty(confirmPassword)) {
					btnNext.setBackgroundResource(R.drawable.btn_primary_disable);
				} else {
					btnNext.setBackgroundResource(R.drawable.btn_primary);
				}
			}
		};
	}

	// 更新密碼,成功後登出
	private void doApiChangePassword(String oldPassword, String newPassword) {
		// The progress indicator is hidden again at the start of the callback, whether the call
		// succeeded or failed.
		showProgress(true);
		// The request runs on the io scheduler and its result arrives on the main thread, which
		// the UI calls in the callback need; the subscription is kept in mDisposables.
		mDisposables.add(ApiService.getInstance().getApi()
				.updatePassword(UpdatePasswordRequest.getRequest(this, oldPassword, newPassword))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe((result, error) -> {
					showProgress(false);

					// When handleResultSuccess reports failure, nothing is saved and no dialog
					// appears.
					if (!handleResultSuccess(result, error)) {
						return;
					}

					// The stored password is updated before the dialog is shown, so it matches the
					// new server value whether or not OK is pressed.
					SharedPreferenceUtil.getInstance(this).setPassword(newPassword);
					new MaterialDialog.Builder(this)
							.title(R.string.page_00_01_00_00_forgot_error_title)
							.content(R.string.edit_completed_text)
							.positiveText(R.string.ok_text)
							.onPositive(new MaterialDialog.SingleButtonCallback() {
								@Override
								public void onClick(MaterialDialog dialog, DialogAction which) {
									// Logout happens only from this dialog's OK button.
									doLogout();
								}
							})
							.build()
							.show();
				}));
	}
}
