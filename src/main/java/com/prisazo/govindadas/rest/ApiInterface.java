/*
 * Declares the app's server calls for Retrofit. Each method posts its body object to a path
 * relative to the base URL of the Retrofit instance that builds this interface. Each returns a
 * Call that has not run yet; the caller starts it with execute or enqueue to get the typed
 * response. Every call is a POST, even reads such as the dashboard and the subject lists. Three
 * calls answer with the same LoginUserDetailsResponse: OTP verification, login by UID and
 * dashboard refresh.
 */
package com.prisazo.govindadas.rest;

import com.prisazo.govindadas.model.AddAttendancePost;
import com.prisazo.govindadas.model.AddAttendanceResponse;
import com.prisazo.govindadas.model.AddAttendanceStatus;
import com.prisazo.govindadas.model.AddAttendanceStatusPost;
import com.prisazo.govindadas.model.AdminDetails;
import com.prisazo.govindadas.model.AdminPost;
import com.prisazo.govindadas.model.AllSubjectResponse;
import com.prisazo.govindadas.model.DashboardPost;
import com.prisazo.govindadas.model.DashboardResponse;
import com.prisazo.govindadas.model.LoginOTPPost;
import com.prisazo.govindadas.model.LoginOTPResponse;
import com.prisazo.govindadas.model.LoginPost;
import com.prisazo.govindadas.model.LoginUserDetailsPost;
import com.prisazo.govindadas.model.LoginUserDetailsResponse;
import com.prisazo.govindadas.model.RefreshDashboardPost;
import com.prisazo.govindadas.model.RegisterDevicePost;
import com.prisazo.govindadas.model.RegisterDeviceResponse;
import com.prisazo.govindadas.model.SubjectPost;
import com.prisazo.govindadas.model.WorkdoneDetails;
import com.prisazo.govindadas.model.WorkdonePost;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiInterface {

    @POST("login_otp")
    Call<LoginOTPResponse> loginRequestOTP(@Body LoginOTPPost body);

    @POST("login_otp_verify")
    Call<LoginUserDetailsResponse> getLoginUserDetails(@Body LoginUserDetailsPost body);

    @POST("login")
    Call<LoginUserDetailsResponse> getLoginUserDetailsBasedOnUID(@Body LoginPost body);

    @POST("register_device")
    Call<RegisterDeviceResponse> registerDevice(@Body RegisterDevicePost body);

    @POST("dashboard")
    Call<DashboardResponse> dashboard(@Body DashboardPost body);

    @POST("refresh_dashboard")
    Call<LoginUserDetailsResponse> refreshUserDashboard(@Body RefreshDashboardPost body);

    @POST("all_subject")
    Call<AllSubjectResponse> allSubject(@Body SubjectPost body);

    @POST("attendance_status")
    Call<AddAttendanceStatus> addAttendanceCollegeStatus(@Body AddAttendanceStatusPost body);

    @POST("add_attendance")
    Call<AddAttendanceResponse> addAttendanceResponseCollege(@Body AddAttendancePost body);

    @POST("workdone")
    Call<WorkdoneDetails> workdone(@Body WorkdonePost body);

    /**
     * The all_standard path takes an AdminPost and answers with AdminDetails, so its types follow
     * the admin model rather than the path name.
     */
    @POST("all_standard")
    Call<AdminDetails> allStandard(@Body AdminPost body);
}
