/*
 * Retrofit endpoints for the screen. The GET passes the item and user ids as query parameters and
 * parses a RoadSignsBody. The POST sends a RoadSignsFavouritesBody as Call<Void>, so no reply body
 * is read.
 */
package com.brivazo.otrafficrules.ui.activities.roadSigns.stuff

import com.brivazo.otrafficrules.retrofit.RoadSignsBody
import com.brivazo.otrafficrules.retrofit.RoadSignsFavouritesBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface RoadSignsActivityApi {
    
    @GET("tests.php?return=roadSignsContent")
    fun getRoadSignsCards(@Query("itemId") roadSignsId: Int, @Query("userId") userId: Int): Call<RoadSignsBody>
    
    @POST("create_signs.php?type=saveRoadSignsResults")
    fun saveRoadSignsResults(@Body roadSignsBody: RoadSignsFavouritesBody): Call<Void>
    
}
