/*
 * Base activity for the card screens; it keeps their shared state and implements BaseView's
 * progress and toast calls. onCreate builds the progress dialog, and initView must run after it to
 * register the observer that actually shows the dialog. showProgressDialog only schedules a signal
 * five seconds later. hideProgressDialog clears the flag that the observer checks, so a load that
 * finishes within five seconds never shows the dialog. The ErrorText toast maps the error to a
 * message and then goes through the text toast, which replaces any toast still visible.
 */
package com.brivazo.otrafficrules.stuff.baseMVP;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import com.brivazo.otrafficrules.R;
import com.brivazo.otrafficrules.base.BaseCard;
import com.brivazo.otrafficrules.base.BaseCardViewAdapter;
import com.brivazo.otrafficrules.objects.ErrorText;
import com.brivazo.otrafficrules.stuff.observableStuff.observableArrayList.ObservableArrayList;
import com.brivazo.otrafficrules.ui.bottomSheets.purchases.PurchasesRepository;
import com.danimahardhika.cafebar.CafeBar;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Base activity for the MVP views of the card screens: holds the deck (ticketsCardList) and its
 * adapter, the sign-in prompt, the purchase state, one progress dialog shown only after a delay
 * and at most one visible toast.
 */
public abstract class BaseActivityImpl<T extends BaseCard> extends AppCompatActivity implements BaseView {

    /**
     * getTicketsCardList returns this list as it is, so subclasses edit this same list rather than
     * a copy.
     */
    private final ObservableArrayList<T> ticketsCardList = new ObservableArrayList<>();

    private BaseCardViewAdapter<T> cardViewAdapter;

    // Prompt to sign in; the activity builds it in initView
    private CafeBar authSnackbar;

    private final PurchasesRepository purchasesRepository = PurchasesRepository.Companion.getInstance();

    /**
     * Holds the last toast shown, so the next showToast can cancel it before showing its own.
     */
    private Toast toast;

    // progress dialog
    private SweetAlertDialog mProgressDialog;

    // variable to indicate that we should show progress dialog
    private boolean delayShowProgressDialog = false;

    // variable to check if progress dialog are delaying for preLaunch
    private boolean preLaunchProgressDialog = false;

    // flag used for delayed progress dialog showing
    private final MutableLiveData<Boolean> mutableShowProgressDialog = new MutableLiveData<>();

    /**
     * The dialog is built once here. The user cannot cancel it and it has no cancel button, so
     * only hideProgressDialog closes it. showProgressDialog and initView both use it, so they must
     * be called after this.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mProgressDialog = new SweetAlertDialog(this);
        mProgressDialog.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
        mProgressDialog.setCancelable(false);
        mProgressDialog.showCancelButton(false);
        mProgressDialog.setTitleText(getString(R.string.please_wait));
    }

    /**
     * The observer is tied to this activity's lifecycle. The signal is delivered only while the
     * activity is at least started, and the observer is dropped when the activity is destroyed.
     */
    public void initView() {
        // Shows the dialog when the delayed signal arrives and nobody has hidden it meanwhile.
        mutableShowProgressDialog.observe(this, show -> {
            if (delayShowProgressDialog && !mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
        });
    }

    /**
     * Number of cards whose picks are exactly their right answers.
     */
    public int getRightAnswersA() {
        int count = 0;
        // Null entries are skipped; for example, a deck of four where two cards answer right and
        // one entry is null gives 2.
        for (T card : ticketsCardList) {
            if (card != null && card.answersSelectRight()) count++;
        }
        return count;
    }

    public void closeView() {
        finish();
    }

    public void hideNotAuth() {
        if (authSnackbar != null) authSnackbar.dismiss();
    }

    /**
     * Example: a call at 0 s posts one signal for 5 s. If hideProgressDialog runs at 2 s, the
     * signal finds the flag false and nothing shows; otherwise the dialog appears at 5 s. Further
     * calls while a signal is pending set the flag but post nothing new.
     */
    @Override
    public void showProgressDialog() {
        delayShowProgressDialog = true;
        if (!preLaunchProgressDialog && !mProgressDialog.isShowing()) {
            preLaunchProgressDialog = true;
            // Runs on the main thread after 5000 ms; clearing preLaunchProgressDialog afterwards
            // lets the next call schedule a signal again.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                mutableShowProgressDialog.postValue(true);
                preLaunchProgressDialog = false;
            }, 5000L);
        }
    }

    @Override
    public void hideProgressDialog() {
        // Clearing the flag first also cancels a signal that is still pending, since the observer
        // checks the flag when the signal arrives.
        delayShowProgressDialog = false;
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void showToast(@NonNull String text, boolean isLong) {
        if (toast != null) toast.cancel();
        toast = Toast.makeText(this, text, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Each known ErrorText maps to a string resource, except CardError, which uses fixed English
     * text. Any other value gets the unhandled-error message.
     */
    @Override
    public void showToast(@NonNull ErrorText text, boolean isLong) {
        String errorMsg;
        switch (text) {
            case InvalidViewTypeError:
                errorMsg = getString(R.string.error_invalid_viewType);
                break;
            case LoadingError:
                errorMsg = getString(R.string.error_loading_data);
                break;
            case UserIsNullError:
                errorMsg = getString(R.string.error_user_is_null);
                break;
            case FileNotFoundError:
                errorMsg = getString(R.string.error_file_not_found);
                break;
            case CompressError:
                errorMsg = getString(R.string.error_compress_image);
                break;
            case CardError:
                errorMsg = "Card Error";
                break;
            case UserFieldIsNull:
                errorMsg = getString(R.string.error_user_field_null);
                break;
            default:
                errorMsg = getString(R.string.error_unhandled_error);
        }
        showToast(errorMsg, isLong);
    }

    @Override
    public void onRestoreInstanceStateI(@NonNull Bundle savedInstanceState) {
    }

    public ObservableArrayList<T> getTicketsCardList() {
        return ticketsCardList;
    }

    public BaseCardViewAdapter<T> getCardViewAdapter() {
        return cardViewAdapter;
    }

    public void setCardViewAdapter(BaseCardViewAdapter<T> cardViewAdapter) {
        this.cardViewAdapter = cardViewAdapter;
    }

    public CafeBar getAuthSnackbar() {
        return authSnackbar;
    }

    public void setAuthSnackbar(CafeBar authSnackbar) {
        this.authSnackbar = authSnackbar;
    }

    public PurchasesRepository getPurchasesRepository() {
        return purchasesRepository;
    }

    public SweetAlertDialog getMProgressDialog() {
        return mProgressDialog;
    }

    public boolean getDelayShowProgressDialog() {
        return delayShowProgressDialog;
    }

    public void setDelayShowProgressDialog(boolean delayShowProgressDialog) {
        this.delayShowProgressDialog = delayShowProgressDialog;
    }

    public boolean getPreLaunchProgressDialog() {
        return preLaunchProgressDialog;
    }

    /**
     * While this is true, showProgressDialog schedules no new signal.
     */
    public void setPreLaunchProgressDialog(boolean preLaunchProgressDialog) {
        this.preLaunchProgressDialog = preLaunchProgressDialog;
    }

    public MutableLiveData<Boolean> getMutableShowProgressDialog() {
        return mutableShowProgressDialog;
    }
}
