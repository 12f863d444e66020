/*
 * Callbacks for the result of a name change. Under SkipStrategy, a command sent while no view is
 * attached is dropped, not replayed.
 */
package ie.welvitec.welvitec_android.presentation.view;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

@StateStrategyType(SkipStrategy.class)
public interface ChangeUserNameMvpView extends MvpView {

    void onChangeUserNameSuccess();

    void onChangeUserNameFailed(Throwable error);
}
