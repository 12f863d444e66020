/*
 * Sends a new user name to the API with the stored session cookie. The call runs on the IO
 * scheduler, and the success or the error is reported to the view on the main thread.
 */
package ie.welvitec.welvitec_android.presentation;

import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;

import java.util.Collections;

import org.koin.java.KoinJavaComponent;

import ie.welvitec.welvitec_android.data.api.WelvitecApi;
import ie.welvitec.welvitec_android.model.AppSettings;
import ie.welvitec.welvitec_android.presentation.view.ChangeUserNameMvpView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

@InjectViewState
public class ChangeUserNamePresenter extends MvpPresenter<ChangeUserNameMvpView> {

    public void changeUserName(String name) {
        // The API client is looked up from Koin on each call. The request body is a single-entry
        // map keyed name.
        KoinJavaComponent.get(WelvitecApi.class)
                .changeUserName(AppSettings.getInstance().getCookie(), Collections.singletonMap("name", name))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> getViewState().onChangeUserNameSuccess(),
                        e -> getViewState().onChangeUserNameFailed(e));
    }
}
