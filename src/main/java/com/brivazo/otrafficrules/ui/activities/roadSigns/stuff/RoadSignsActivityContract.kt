/*
 * Groups the view, presenter and model interfaces of the road-signs screen into one contract. The
 * presenter calls the model, the model answers through listener callbacks, and the presenter then
 * drives the view. Loading uses the nested OnFinishedListener, which adds an onFinished that
 * carries a body, while saving uses the base listener alone.
 */
package com.brivazo.otrafficrules.ui.activities.roadSigns.stuff

import android.os.Bundle

import androidx.fragment.app.FragmentManager

import com.brivazo.otrafficrules.objects.RoadSignsCard
import com.brivazo.otrafficrules.objects.User
import com.brivazo.otrafficrules.retrofit.RoadSignsBody
import com.brivazo.otrafficrules.retrofit.RoadSignsFavouritesBody
import com.brivazo.otrafficrules.stuff.baseMVP.BaseModel
import com.brivazo.otrafficrules.stuff.baseMVP.BasePresenter
import com.brivazo.otrafficrules.stuff.baseMVP.BaseView

interface RoadSignsActivityContract {
    
    interface View : BaseView {
        fun initView()
        
        fun startTimer()
        
        fun stopTimer()
        
        fun showNotAuth()
        
        fun hideNotAuth()
        
        /**
         * The card list may be null; the presenter passes the infavourites flag from the server
         * body as favourites.
         */
        fun setData(cardArrayList: List<RoadSignsCard>?, favourites: Boolean)
        
        fun closeView()
    }
    
    interface Presenter : BasePresenter<View> {
        fun requestData()
        
        fun openBottomSheet(bundle: Bundle, manager: FragmentManager)
        
        fun auth(manager: FragmentManager)
        
        fun finishRoadSigns(roadSignsCardList: List<RoadSignsCard>, inFavourites: Boolean, deleteFavourite: Boolean)
        
        fun changeI(user: User)
        
        fun updateI(user: User)
        
        fun removeI()
        
    }
    
    interface Model : BaseModel {
        /**
         * A model may call either onFinished overload; the presenter treats the one without a body
         * as an error.
         */
        interface OnFinishedListener : BaseModel.OnFinishedListener {
            fun onFinished(roadSignsBody: RoadSignsBody)
        }
        
        fun requestDataFromServer(onFinishedListener: OnFinishedListener, roadSignsId: Int, userId: Int)
        
        fun openRoadSignsBottomSheet(bundle: Bundle, manager: FragmentManager)
        
        fun authWithPass(manager: FragmentManager)
        
        fun saveRoadSignsResults(roadSignsBody: RoadSignsFavouritesBody, onFinishedListener: BaseModel.OnFinishedListener)
        
    }
    
}
