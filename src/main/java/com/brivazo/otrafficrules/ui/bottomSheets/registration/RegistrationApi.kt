/*
 * Declares a Retrofit POST to "registration.php" that sends ZygoteUser as the request body and
 * reads the reply as a list of ResponseBody.
 */
package com.brivazo.otrafficrules.ui.bottomSheets.registration

import com.brivazo.otrafficrules.objects.ZygoteUser
import com.brivazo.otrafficrules.retrofit.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface RegistrationApi {
    @POST("registration.php")
    fun singUp(@Body user: ZygoteUser): Call<List<ResponseBody>>
}
