/*
 * Declares the Retrofit contract for the retailer app's server calls. Each abstract method maps
 * one endpoint, and Retrofit generates an implementation that turns the arguments into form
 * fields, query parameters, headers, or JSON and multipart bodies. Relative paths resolve against
 * the configured base URL, paths with a leading slash resolve against that URL's host root, and
 * full URLs replace the base entirely. Many calls carry the signed-in username and password as
 * plain parameters, and some read them from PreferencesStore at call time as defaults. Every call
 * returns an RxJava Observable that sends its request when it is subscribed to, and a companion
 * object adds a standalone zoom-range check.
 */
package app.network.api

import com.elmelin.utility.aeps.models.AepsRequestModel
import com.elmelin.utility.aeps.models.AepsResp
import com.elmelin.utility.aeps.models.EKycOtpValidate
import com.elmelin.utility.aeps.models.EKycRequest
import com.elmelin.utility.aeps.models.TwoFARequest
import com.elmelin.utility.aeps.models.UserPassword
import com.elmelin.utility.models.AepsBankResponse
import com.elmelin.utility.models.AppConfiguration
import com.elmelin.utility.models.Balance
import com.elmelin.utility.models.BankDetails
import com.elmelin.utility.models.BaseResponse
import com.elmelin.utility.models.ListResponse
import com.elmelin.utility.models.Dmt
import com.elmelin.utility.models.Domain
import com.elmelin.utility.models.EKycStatus
import com.elmelin.utility.models.FetchedBill
import com.elmelin.utility.models.GenerateOrderId
import com.elmelin.utility.models.KycConfig
import com.elmelin.utility.models.KycStatus
import com.elmelin.utility.models.Login
import com.elmelin.utility.models.PayBillResponse
import com.elmelin.utility.models.Register
import com.elmelin.utility.models.UpiConfig
import com.elmelin.utility.models.UpiHistory

import app.session.PreferencesStore

import io.reactivex.Observable

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface RetailerApi {
    /***
     * Payment and Transaction
     */
    @FormUrlEncoded
    @POST("Do_Transaction")
    fun doTransaction(
        @Field("MobileNumber") mobNumber: String,
        @Field("Amount") recAmount: String,
        @Field("Provider") opCode: String = "",
        @Field("OpType") opType: String = "",
        @Field("username") usr: String? = PreferencesStore.getUsername(),
        @Field("password") pwd: String? = PreferencesStore.getPassword(),
        @Field("xml_or_json") xmlOrJson: String? = "json"
    ): Observable<BaseResponse>

    /**
     * Sends the same three fields as invokeImpsGateway1 and parses the reply into the same Dmt
     * model, so the two differ only in endpoint path.
     */
    @FormUrlEncoded
    @POST("Invoke_IMPS_Gateway_2")
    fun invokeImpsGateway2(
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("xml_or_json") responseType: String
    ): Observable<Dmt>

    /**
     * Mirror of invokeImpsGateway2 for the first gateway path, with the same fields and response
     * type.
     */
    @FormUrlEncoded
    @POST("Invoke_IMPS_Gateway_1")
    fun invokeImpsGateway1(
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("xml_or_json") responseType: String
    ): Observable<Dmt>

    /***
     * BBPS
     */
    @GET("https://project.example/apps-api/bbps.asmx/Get_Biilers_Info")
    fun getBillers(): Observable<BaseResponse>

    /**
     * Param_JArray is sent as one form-encoded text value, so the caller must serialize the biller
     * parameters to a JSON array string first. The full URL bypasses the base URL.
     */
    @FormUrlEncoded
    @POST("https://project.example/apps-api/bbps.asmx/Fetch_Bill")
    fun fetchBill(
        @Field("Biller_ID") billerId: String,
        @Field("Param_JArray") paramJsonString: String,
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("xml_or_json") responseType: String
    ): Observable<FetchedBill>

    /**
     * Every amount and option is sent as a string. The operator code goes out under the key "odr",
     * and the two Postdata values are passed through to the server unchanged.
     */
    @FormUrlEncoded
    @POST("https://project.example/apps-api/bbps.asmx/Fetch_Pay")
    fun payBill(
        @Field("first_input") firstInput: String,
        @Field("final_amount") finalAmount: String,
        @Field("amount_options") amountOption: String,
        @Field("odr") operatorCode: String,
        @Field("Postdata_1") billerData1: String,
        @Field("Postdata_2") billerData2: String,
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("xml_or_json") responseType: String
    ): Observable<PayBillResponse>

    /**
     * Filters the bill-payment report by status and consumer number. The parameter named
     * responseFormat fills the same xml_or_json key that other methods call responseType.
     */
    @FormUrlEncoded
    @POST("https://project.example/apps-api/bbps.asmx/Get_Report")
    fun getBbpsReport(
        @Field("Status") orderStatus: String,
        @Field("Consumer_Number") consumerId: String,
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("xml_or_json") responseFormat: String
    ): Observable<BaseResponse>

    /***
     * Group-Retailer
     */
    @FormUrlEncoded
    @POST("Downline_Members")
    fun getDownlineMembers(
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("xml_or_json") responseType: String
    ): Observable<BaseResponse>

    /**
     * Sends only the credentials, with no xml_or_json field, so the server's default format
     * applies.
     */
    @FormUrlEncoded
    @POST("GET_Margin")
    fun getMargin(
        @Field("username") username: String,
        @Field("password") password: String
    ): Observable<BaseResponse>

    /**
     * Carries two credential pairs. User_ID and User_Password, taken from userId and the parameter
     * named password, belong to the new member, while username and the parameter named
     * userPassword authenticate the caller. Mixing these up would create the member with the
     * caller's login.
     */
    @FormUrlEncoded
    @POST("Member_Join")
    fun joinMember(
        @Field("F_Name") firstName: String,
        @Field("L_Name") lastName: String,
        @Field("Mobile") mobileNumber: String,
        @Field("Email") emailAddress: String,
        @Field("Gender") gender: String,
        @Field("Age") age: String,
        @Field("Company") company: String,
        @Field("State") state: String,
        @Field("City") city: String,
        @Field("Address") address: String,
        @Field("Pan_Card_No") panCardNo: String,
        @Field("Name_On_PAN") nameOnCard: String,
        @Field("Group") group: String,
        @Field("User_ID") userId: String,
        @Field("User_Password") password: String,
        @Field("username") username: String,
        @Field("password") userPassword: String
    ): Observable<BaseResponse>

    /**
     * Like getMargin, this sends credentials only and no response-format field.
     */
    @FormUrlEncoded
    @POST("Get_Group")
    fun getGroups(
        @Field("username") username: String,
        @Field("password") password: String
    ): Observable<BaseResponse>

    /**
     * Child_Mem_ID selects the member to change, and every other Update_ field is sent even when
     * unchanged, so callers pass the current values. Name_On_PAN has no Update_ prefix, unlike its
     * neighbours. retailUsr and retailPwd authenticate the caller.
     */
    @FormUrlEncoded
    @POST("Member_Update")
    fun updateMember(
        @Field("Update_F_Name") firstName: String,
        @Field("Update_L_Name") lastName: String,
        @Field("Child_Mem_ID") memberId: String,
        @Field("Update_Mobile") mobileNumber: String,
        @Field("Update_Email") email: String,
        @Field("Update_Gender") gender: String,
        @Field("Update_Age") age: String,
        @Field("Update_Company") company: String,
        @Field("Update_State") state: String,
        @Field("Update_City") city: String,
        @Field("Update_Address") address: String,
        @Field("Update_PinCode") zipPin: String,
        @Field("Update_Pan_No") panCardNo: String,
        @Field("Name_On_PAN") panCardName: String,
        @Field("Update_Group") memberGroup: String,
        @Field("Update_User_ID") userName: String,
        @Field("Update_Status") memberState: String,
        @Field("username") retailUsr: String,
        @Field("password") retailPwd: String
    ): Observable<BaseResponse>

    /**
     * The filters default to empty strings, which are still sent as empty fields. The credential
     * defaults are read from PreferencesStore on each call that omits them, and Retrofit drops a
     * field whose value is null.
     */
    @FormUrlEncoded
    @POST("Member_Report")
    fun getMemberReport(
        @Field("Child_Mem_ID") memberId: String = "",
        @Field("Mobile") mobileNum: String = "",
        @Field("User_ID") userName: String = "",
        @Field("Child_Post") downlinePosition: String = "",
        @Field("username") username: String? = PreferencesStore.getUsername(),
        @Field("password") password: String? = PreferencesStore.getPassword()
    ): Observable<BaseResponse>

    /**
     * One field takes either a mobile number or a member ID. The reply is parsed into the same
     * Balance model that getBalance uses.
     */
    @FormUrlEncoded
    @POST("Member_Check_Balance")
    fun getMemberBalance(
        @Field("Mobile_MemID") memberMobileOrId: String,
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("xml_or_json") responseType: String
    ): Observable<Balance>

    /***
     * Misc
     */
    @GET("https://vas.example/api/aeps/1.0/bank")
    fun getAepsBanks(): Observable<AepsBankResponse>

    /**
     * A POST with no parameters, so no credentials are sent; the reply is parsed straight into
     * AppConfiguration.
     */
    @POST("App_Configuration")
    fun getAppConfiguration(): Observable<AppConfiguration>

    /**
     * Parameterless POST whose banner list comes back in the generic BaseResponse.
     */
    @POST("Getbanners_Detail")
    fun getBanners(): Observable<BaseResponse>

    /**
     * Balance of the signed-in account. Compare getMemberBalance, which queries a downline member.
     */
    @FormUrlEncoded
    @POST("Balance")
    fun getBalance(
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("xml_or_json") responseType: String
    ): Observable<Balance>

    /**
     * The leading slash makes Retrofit resolve this path against the host root and drop any path
     * in the base URL. The domain name travels as a query parameter.
     */
    @GET("/Service/App_Start.asmx/Process")
    fun processDomain(
        @Query("domain") domainName: String
    ): Observable<Domain>

    /**
     * Parameterless POST; the validity result is read from BaseResponse.
     */
    @POST("APP_Validity")
    fun getAppValidity(): Observable<BaseResponse>

    /**
     * Orders
     * */
    @GET("/Service/app_service_ecomm.asmx/GET_Operator_Config")
    fun getOperatorConfig(
        @Query("username") userName: String,
        @Query("password") password: String,
        @Query("Operator_ID") orderId: Int
    ): Observable<BaseResponse>

    /**
     * Both query values default to PreferencesStore reads made per call, and a null value is left
     * out of the query string.
     */
    @GET("/Service/app_service_ecomm.asmx/GET_Operator_List")
    fun getOperatorList(
        @Query("username") username: String? = PreferencesStore.getUsername(),
        @Query("password") password: String? = PreferencesStore.getPassword()
    ): Observable<BaseResponse>

    /**
     * Besides the defaulted credentials, it sends the stored security token in the access_tkn
     * header. Retrofit omits the header when the token is null.
     */
    @GET("/Service/app_service_ecomm.asmx/GET_Service_List")
    fun getServiceList(
        @Query("username") username: String? = PreferencesStore.getUsername(),
        @Query("password") password: String? = PreferencesStore.getPassword(),
        @Header("access_tkn") authToken: String? = PreferencesStore.getSecurityToken()
    ): Observable<BaseResponse>

    /**
     * The Int IDs and status are written into the query as their decimal text, and the date
     * strings are passed as given.
     */
    @GET("/Service/app_service_ecomm.asmx/Order_Report")
    fun getOrderReport(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("Order_ID") orderId: String,
        @Query("Service_ID") serviceId: Int,
        @Query("Operator_ID") operatorId: Int,
        @Query("Status") orderStatus: Int,
        @Query("From_Date") fromDate: String,
        @Query("To_Date") toDate: String
    ): Observable<BaseResponse>

    /***
     * Complains
     */
    @FormUrlEncoded
    @POST("PlaceComplaintForRecharge")
    fun placeComplaint(
        @Field("OrderID") orderId: Int,
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("xml_or_json") responseType: String
    ): Observable<BaseResponse>

    /**
     * The history is filtered by the Status value the caller supplies.
     */
    @FormUrlEncoded
    @POST("RechargeHistory")
    fun getRechargeHistory(
        @Field("Status") orderStatus: String,
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("xml_or_json") responseType: String
    ): Observable<BaseResponse>

    /**
     * One field accepts either an order ID or a mobile number.
     */
    @FormUrlEncoded
    @POST("SearchRechargeHistory ")
    fun searchRechargeHistory(
        @Field("OrderID_MobileNumber") orderId: String,
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("xml_or_json") responseType: String
    ): Observable<BaseResponse>

    /***
     * Prepaid & Postpaid
     */
    @FormUrlEncoded
    @POST("GetPrepaidOperators")
    fun getPrepaidOperators(
        @Field("xml_or_json") responseType: String
    ): Observable<BaseResponse>

    /**
     * Only the response format is sent, with no credentials.
     */
    @FormUrlEncoded
    @POST("GetPostpaidOperators")
    fun getPostpaidOperators(
        @Field("xml_or_json") responseType: String
    ): Observable<BaseResponse>

    /**
     * Same shape as the prepaid and postpaid operator calls.
     */
    @FormUrlEncoded
    @POST("GetDTHOperators")
    fun getDthOperators(
        @Field("xml_or_json") responseType: String
    ): Observable<BaseResponse>

    /**
     * planCircle is sent as Zone and planType as Recharge_Type, together with the subscriber
     * number being looked up.
     */
    @FormUrlEncoded
    @POST("Number_Plan_Lookup_Prepaid")
    fun lookupPrepaidPlan(
        @Field("Operator") operatorCode: String,
        @Field("Zone") planCircle: String,
        @Field("Recharge_Type") planType: String,
        @Field("Number") mobileNumber: String,
        @Field("username") username: String,
        @Field("password") password: String
    ): Observable<BaseResponse>

    /**
     * Unlike the prepaid lookup, no subscriber number or zone is sent, only the operator and the
     * recharge type.
     */
    @FormUrlEncoded
    @POST("Number_Plan_Lookup_DTH")
    fun lookupDthPlan(
        @Field("Operator") operatorCode: String,
        @Field("Recharge_Type") planType: String,
        @Field("username") username: String,
        @Field("password") password: String
    ): Observable<BaseResponse>

    /**
     * Relative GET with no parameters; the states come back in BaseResponse.
     */
    @GET("Get_State")
    fun getStates(): Observable<BaseResponse>

    /**
     * The subscription ID is sent under Customer_ID for the chosen operator.
     */
    @FormUrlEncoded
    @POST("Customer_Lookup_DTH")
    fun lookupDthCustomer(
        @Field("Operator") operatorCode: String,
        @Field("Customer_ID") subscriptionId: String,
        @Field("username") username: String,
        @Field("password") password: String
    ): Observable<BaseResponse>

    /**
     * The RequestBody is sent exactly as built, so the caller chooses its content type and must
     * put any credentials inside it.
     */
    @POST("/Service/app_service_ecomm.asmx/Place_Order_Request")
    fun placeOrder(
        @Body orderRequest: RequestBody
    ): Observable<BaseResponse>

    /***
     * Login
     */
    @FormUrlEncoded
    @POST("Login_APP")
    fun login(
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("role") source: String,
        @Field("info") deviceInfo: String,
        @Field("Verification") pinCode: Int
    ): Observable<Login>

    /***
     * kyc - Know your customer
     */
    @FormUrlEncoded
    @POST("/other/kyc/android_api/kyc_config.aspx")
    fun getKycConfig(
        @Field("username") username: String? = PreferencesStore.getUsername(),
        @Field("password") password: String? = PreferencesStore.getPassword()
    ): Observable<KycConfig>

    /**
     * The caller must prebuild the whole multipart body, boundary included. The reply uses the
     * same KycConfig model that getKycConfig returns.
     */
    @POST("/other/kyc/android_api/kyc_submit.aspx")
    fun submitKyc(
        @Body multipartBody: RequestBody
    ): Observable<KycConfig>

    /***
     * AePS - Aadhaar Enabled Payment System
     */
    @GET("https://vas.example/api/aeps/1.0/check_kyc")
    @Headers("Content-Type: application/json")
    fun checkKyc(
        @Query("IsRetry") isRetry: String,
        @Query("username") username: String,
        @Query("password") password: String,
        @Header("req_domain") reqDomain: String,
        @Header("access_tkn") accessToken: String
    ): Observable<KycStatus>

    /**
     * Settles one order through the given channel type; the caller supplies both the domain and
     * token headers.
     */
    @GET("https://vas.example/api/aeps/1.0/settlement")
    @Headers("Content-Type: application/json")
    fun settle(
        @Query("order_id") orderId: String,
        @Query("type") channelType: String,
        @Query("username") username: String,
        @Query("password") password: String,
        @Header("req_domain") reqDomain: String,
        @Header("access_tkn") accessToken: String
    ): Observable<BaseResponse>

    // KYC init
    @Multipart
    @POST("https://vas.example/api/aeps/1.0/user_kyc")
    fun submitUserKyc(
        @Part("full_name") fullName: RequestBody,
        @Part("mobile") mobileNumber: RequestBody,
        @Part("pin_code") pinCode: RequestBody,
        @Part("address") userAddress: RequestBody,
        @Part("aadhaar_no") aadharNumber: RequestBody,
        @Part("pan_no") panNumber: RequestBody,
        @Part("latitude") lat: RequestBody,
        @Part("longitude") long: RequestBody,
        @Part documentFront: MultipartBody.Part,
        @Part documentBack: MultipartBody.Part,
        @Part("gstn") gstNumber: RequestBody,
        @Part("email") email: RequestBody,
        @Part("username") username: RequestBody,
        @Part("password") password: RequestBody,
        @Header("req_domain") reqDomain: String,
        @Header("access_tkn") accessToken: String
    ): Observable<BaseResponse>

    // kyc generate-otp
    @Headers("Content-Type: application/json")
    @POST("https://vas.example/api/aeps/1.0/user_ekyc_otp_generate")
    fun generateEkycOtp(
        @Body eKycRequest: EKycRequest,
        @Header("req_domain") reqDomain: String,
        @Header("access_tkn") accessToken: String
    ): Observable<BaseResponse>

    // kyc validate-otp
    @Headers("Content-Type: application/json")
    @POST("https://vas.example/api/aeps/1.0/user_ekyc_otp_validate")
    fun validateEkycOtp(
        @Body eKycRequestModel: EKycOtpValidate,
        @Header("req_domain") reqDomain: String,
        @Header("access_tkn") accessToken: String
    ): Observable<BaseResponse>

    // kyc
    @Headers("Content-Type: application/json")
    @POST("https://vas.example/api/aeps/1.0/user_ekyc_info")
    fun getEkycInfo(
        @Body userPassword: UserPassword,
        @Header("req_domain") reqDomain: String,
        @Header("access_tkn") accessToken: String
    ): Observable<EKycStatus>

    // kyc
    @Headers("Content-Type: application/json")
    @POST("https://vas.example/api/aeps/1.0/user_ekyc_side_msg")
    fun getEkycSideMessage(
        @Body userPassword: UserPassword,
        @Header("req_domain") reqDomain: String,
        @Header("access_tkn") accessToken: String
    ): Observable<BaseResponse>

    // 2FA
    @Headers("Content-Type: application/json")
    @POST("https://vas.example/api/aeps/1.0/user_2fa_auth")
    fun authenticate2fa(
        @Body twoFARequest: TwoFARequest,
        @Header("req_domain") reqDomain: String,
        @Header("access_tkn") accessToken: String
    ): Observable<BaseResponse>

    /**
     * Posts to the service's root path. The request model is serialized by the configured
     * converter, and the reply is parsed into AepsResp.
     */
    @POST("https://vas.example/api/aeps/1.0/")
    @Headers("Content-Type: application/json")
    fun submitAeps(
        @Body aepsRequestModel: AepsRequestModel,
        @Header("req_domain") reqDomain: String,
        @Header("access_tkn") accessToken: String
    ): Observable<AepsResp>

    /**
     * Filters the report by amount and date, with the domain and token sent as headers.
     */
    @GET("https://vas.example/api/aeps/1.0/report")
    @Headers("Content-Type: application/json")
    fun getAepsReport(
        @Query("Amount") amount: String,
        @Query("Date") date: String,
        @Query("username") username: String,
        @Query("password") password: String,
        @Header("req_domain") reqDomain: String,
        @Header("access_tkn") dayType: String
    ): Observable<BaseResponse>

    /**
     * Form fields and a header are combined here. The reply is a typed ListResponse of BankDetails
     * rather than the generic BaseResponse.
     */
    @FormUrlEncoded
    @POST("GET_Retailer_Bank")
    fun getRetailerBank(
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("xml_or_json") responseType: String,
        @Header("access_tkn") securityToken: String
    ): Observable<ListResponse<BankDetails>>

    /**
     * Adds a payout bank account described by name, number, IFSC, holder name and type; the token
     * goes in access_tkn.
     */
    @FormUrlEncoded
    @POST("SET_Retailer_Bank")
    fun setRetailerBank(
        @Field("Bank_Name") bankName: String,
        @Field("Account_No") accountNumber: String,
        @Field("IFSC") ifsc: String,
        @Field("Account_Name") accountHolderName: String,
        @Field("Account_Type") accountType: String,
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("xml_or_json") responseType: String,
        @Header("access_tkn") authToken: String
    ): Observable<BaseResponse>

    /**
     * The account is identified only by its number and IFSC, so those must match an account
     * already saved through setRetailerBank.
     */
    @FormUrlEncoded
    @POST("SET_Retailer_Default_Bank")
    fun setDefaultRetailerBank(
        @Field("Account_No") accountNumber: String,
        @Field("IFSC") ifsc: String,
        @Field("username") username: String,
        @Field("password") password: String,
        @Header("access_tkn") authToken: String
    ): Observable<BaseResponse>

    /**
     * The bankName value is sent under Bank_ID, and the parameters named adminUsername and
     * adminPassword fill the ordinary username and password keys.
     */
    @FormUrlEncoded
    @POST("FUND_REQUEST_Admin_Bank")
    fun requestFundFromAdminBank(
        @Field("Bank_ID") bankName: String,
        @Field("username") adminUsername: String,
        @Field("password") adminPassword: String
    ): Observable<BaseResponse>

    /**
     * Same fields as requestFundFromAdminBank but a different endpoint, with the Sponser spelling
     * kept in the path.
     */
    @FormUrlEncoded
    @POST("FUND_REQUEST_Sponser_Bank")
    fun requestFundFromSponsorBank(
        @Field("Bank_ID") bankName: String,
        @Field("username") sponsorAdminUsername: String,
        @Field("password") sponsorAdminPassword: String
    ): Observable<BaseResponse>

    /**
     * Several parameter names differ from their keys: payerName fills Payer_Type, the payee names
     * fill the Payer_ keys, depositDate fills Payment_Date and utrNumber fills RefNo.
     */
    @FormUrlEncoded
    @POST("FUND_REQUEST_Place")
    fun placeFundRequest(
        @Field("Bank_ID") bankName: String,
        @Field("Payer_Type") payerName: String,
        @Field("Pay_Mode") modeOfPayment: String,
        @Field("Payer_Bank") payeeBankName: String,
        @Field("Payer_Branch") payeeBankBranch: String,
        @Field("Payer_AC") payeeAccountNumber: String,
        @Field("Amount") amount: String,
        @Field("Payment_Date") depositDate: String,
        @Field("RefNo") utrNumber: String,
        @Field("Remark") remark: String,
        @Field("username") username: String,
        @Field("password") password: String
    ): Observable<BaseResponse>

    /**
     * Report of fund requests for the signed-in account.
     */
    @FormUrlEncoded
    @POST("FUND_REQUEST_Report ")
    fun getFundRequestReport(
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("xml_or_json") responseType: String
    ): Observable<BaseResponse>

    /**
     * Moves an amount, sent as a string, to the member with the target mobile number.
     */
    @FormUrlEncoded
    @POST("TransferAmountToMember")
    fun transferToMember(
        @Field("TargetMobileNumber") targetMobileNumber: String,
        @Field("Amount") amount: String,
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("xml_or_json") responseType: String
    ): Observable<BaseResponse>

    /**
     * Ledger rows between datefrom and dateto, passed as the caller formats them.
     */
    @FormUrlEncoded
    @POST("Ledger")
    fun getLedger(
        @Field("datefrom") fromDate: String,
        @Field("dateto") toDate: String,
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("xml_or_json") responseType: String
    ): Observable<BaseResponse>

    /***
     *  UPI e-collection
     */
    @GET("/other/ecollection/android_api/config.aspx")
    fun getUpiConfig(
        @Query("username") username: String,
        @Query("password") password: String
    ): Observable<UpiConfig>

    /**
     * Filters the UPI order history by amount and reference number, and the reply is parsed into a
     * typed ListResponse of UpiHistory.
     */
    @GET("/other/ecollection/android_api/order_history.aspx")
    fun getUpiHistory(
        @Query("upi_amount") amount: String,
        @Query("upi_ref_no") reqId: String,
        @Query("username") usr: String,
        @Query("password") pwd: String
    ): Observable<ListResponse<UpiHistory>>

    /**
     * Asks the server for an order ID for the given UPI amount before payment starts.
     */
    @GET("/other/ecollection/android_api/generate_order_id.aspx")
    fun generateOrderId(
        @Query("upi_amount") amount: String,
        @Query("username") usr: String,
        @Query("password") pwd: String
    ): Observable<GenerateOrderId>

    /**
     * Sends the client and gateway transaction IDs back after payment, and the reply is parsed
     * into Balance.
     */
    @GET("/other/ecollection/android_api/landing_page.aspx")
    fun getLandingPage(
        @Query("client_txn_id") clientTxnId: String,
        @Query("txn_id") txtId: String,
        @Query("username") usr: String,
        @Query("password") pwd: String
    ): Observable<Balance>

    /**
     * Sends no credentials, since the account does not exist yet; the OTP and its phrase identify
     * the request. fatherOrSpouseName is sent as L_Name and relation as Gender.
     */
    @FormUrlEncoded
    @POST("Register_Retailer_Self")
    fun registerRetailer(
        @Field("F_Name") firstName: String,
        @Field("L_Name") fatherOrSpouseName: String,
        @Field("Mobile") registeredMobNumber: String,
        @Field("Email") usersEmail: String,
        @Field("Gender") relation: String,
        @Field("Age") age: String,
        @Field("State") state: String,
        @Field("City") city: String,
        @Field("Address") userAddress: String,
        @Field("OTP") otp: String,
        @Field("OTP_Phrase") otpPhrase: String
    ): Observable<Register>


    /**
     * Only the registered mobile number is sent, and the reply reuses the Register model.
     */
    @FormUrlEncoded
    @POST("Forget_Password")
    fun forgetPassword(
        @Field("Mobile") registeredMobNumber: String
    ): Observable<Register>

    /**
     * The current password goes under the usual password key, and newpassword carries the
     * replacement.
     */
    @FormUrlEncoded
    @POST("ChangePassword")
    fun changePassword(
        @Field("password") currentPassword: String,
        @Field("newpassword") newPassword: String,
        @Field("username") username: String,
        @Field("xml_or_json") responseType: String
    ): Observable<BaseResponse>

    /**
     * Holds a function callable as RetailerApi.validateZoomLevels without an API instance.
     */
    companion object {
        // Returns normally only when min < med < max; otherwise it throws IllegalArgumentException
        // and returns nothing.
        fun validateZoomLevels(min: Float, med: Float, max: Float) {
            // The checks run in order, so only the first failure is reported. With (2, 2, 3) the
            // first check throws; with (1, 2, 2) the second does; (1, 2, 3) passes. Any NaN makes
            // both comparisons false, so it passes too.
            if (min >= med) {
                // Raised when the minimum is equal to or above the medium value.
                throw IllegalArgumentException(
                    "Minimum zoom has to be less than Medium zoom. " +
                            "Call setMinimumZoom() with a more appropriate value"
                )
            } else if (med >= max) {
                // Reached only after min < med holds, when the medium value is equal to or above
                // the maximum.
                throw IllegalArgumentException(
                    "Medium zoom has to be less than Maximum zoom. " +
                            "Call setMaximumZoom() with a more appropriate value"
                )
            }
        }
    }
}
