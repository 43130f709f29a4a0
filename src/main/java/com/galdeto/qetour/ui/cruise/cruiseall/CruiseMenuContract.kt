/*
 * Declares the roles of the cruise menu screen, implemented by the activity, CruiseMenuIntractor,
 * CruiseMenuWorker and CruiseMenuPresenter, with Router left empty. A request goes from View to
 * Interactor to Worker, and the result returns through Interactor and Presenter to View.
 */
package com.galdeto.qetour.ui.cruise.cruiseall

import com.galdeto.qetour.base.BaseInteractor
import com.galdeto.qetour.base.adapter.BaseItem
import com.galdeto.qetour.ui.cruise.cruiseall.model.CruiseModelData

class CruiseMenuContract {

    interface View{

        fun setBrandCruiseList(result: BaseItem<CruiseModelData>)

        fun clearBrandCruiseList()

        fun refreshBrandCruiseList()

        fun showLoading()

        fun hideLoading()

    }

    interface Interactor: BaseInteractor{

        fun requestBrandCruiseList()

        fun refreshBrandCruiseList()

    }

    interface Worker{

        /**
         * The worker calls callback once per request, with a success or failed status set on the
         * BaseItem.
         */
        fun callServiceBrandCruiseList(callback: (BaseItem<CruiseModelData>) -> Unit)

    }

    interface Router{

    }

    interface Presenter{

        fun responseBrandCruiseList(result: BaseItem<CruiseModelData>)

    }

}
