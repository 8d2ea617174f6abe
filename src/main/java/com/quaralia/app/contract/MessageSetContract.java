/*
 * Per-type message settings: the top and no-disturb switches stored locally, plus clearing that
 * type's history on the server.
 */
package com.quaralia.app.contract;

public interface MessageSetContract {
    interface IView {
        void setSwitchState(boolean top, boolean noDisturb);
    }

    interface IPresenter {
        void start();

        void setTop(boolean top);

        void setNoDisturb(boolean noDisturb);

        void clearHistory();
    }
}
