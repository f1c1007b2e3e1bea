/*
 * Runs a two-step login screen. The user enters a mobile number, receives a one-time code through
 * loginRequestOTP, and sends it back through getLoginUserDetails. A shorter entry instead turns
 * the second field into a password box handled by getLoginUserDetailsBasedOnUID. The keyboard done
 * actions and the submit handler read the same state: widget visibility and the second field's
 * hint. On either successful login, each returned student and staff record is stored in the local
 * database and in preferences and gets a device-token registration; then DashboardActivity opens
 * and this screen finishes.
 */
package com.prisazo.govindadas.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prisazo.govindadas.R;
import com.prisazo.govindadas.database.DatabaseHelper;
import com.prisazo.govindadas.database.DatabaseManager;
import com.prisazo.govindadas.model.LoginOTPPost;
import com.prisazo.govindadas.model.LoginOTPResponse;
import com.prisazo.govindadas.model.LoginPost;
import com.prisazo.govindadas.model.LoginUserDetailsPost;
import com.prisazo.govindadas.model.LoginUserDetailsResponse;
import com.prisazo.govindadas.model.RegisterDevicePost;
import com.prisazo.govindadas.model.RegisterDeviceResponse;
import com.prisazo.govindadas.model.Staff;
import com.prisazo.govindadas.model.Student;
import com.prisazo.govindadas.rest.ApiClient;
import com.prisazo.govindadas.rest.ApiInterface;
import com.prisazo.govindadas.service.GettingDeviceTokenService;
import com.prisazo.govindadas.utils.MainApplication;
import com.prisazo.govindadas.utils.PrefUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivityNew extends AppCompatActivity {
    /**
     * Static so that the static addStudent and addStaff can reach it. onCreate builds it from the
     * application context, and those methods create it lazily if it is still null.
     */
    public static DatabaseHelper databaseHelper;
    /**
     * etPhonenumber takes a 10-digit number or a shorter ID. etPhonenumberUserId takes a 10-digit
     * number entered under such an ID. etOTP holds either the OTP or a password, depending on its
     * hint.
     */
    EditText etPhonenumber,etOTP,etPhonenumberUserId;
    private LinearLayout layoutOTP,layoutMobileUId;
    private TextView tvSubmit;
    /**
     * Replaced on each login call and dismissed in onResponse, in onFailure and in the outer catch
     * of that call.
     */
    ProgressDialog loading = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_new);
        databaseHelper = new DatabaseHelper(MainApplication.getContext());
        // A second helper, built with the activity context, goes to DatabaseManager; the static
        // field above keeps its own separate instance.
        DatabaseManager.initializeInstance(new DatabaseHelper(this));
        etPhonenumber=findViewById(R.id.inputMobile);
        etPhonenumberUserId=findViewById(R.id.inputMobileUId);
        tvSubmit=findViewById(R.id.btn_login);
        etOTP=findViewById(R.id.inputOTP);
        layoutOTP=findViewById(R.id.layoutOTP);
        layoutMobileUId=findViewById(R.id.layoutMobileUId);
        // A hidden OTP field marks the first phase, and OnSubmitButtonPressed reads this
        // visibility to choose between requesting a code and verifying one. Only the field is
        // hidden here; layoutOTP is made visible together with it later.
        etOTP.setVisibility(View.GONE);
        etPhonenumberUserId.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Java precedence groups this as (event present and Enter) or actionId DONE, so
                // the soft keyboard's done action passes even when event is null.
                if (event != null&& (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)||actionId== EditorInfo.IME_ACTION_DONE) {
                String phonenumber=null;
                if(etPhonenumberUserId.getVisibility()==View.VISIBLE&&etPhonenumberUserId.getText()!=null)
                    phonenumber=etPhonenumberUserId.getText().toString();
                // Only exactly 10 characters are accepted here; a hidden user-id field leaves
                // phonenumber null and falls through to the toast.
                if(phonenumber!=null&&phonenumber.length()==10) {
                    generateOTP(phonenumber);
                }
                else
                {
                    Toast.makeText(LoginActivityNew.this,"Please enter valid mobile number.", Toast.LENGTH_SHORT).show();
                    etPhonenumber.setFocusable(true);
                }
            }
                return false;
        }
    });
        // Done on the main field: 10 characters request an OTP at once, and a shorter entry
        // reveals the user-id field so a number can be typed there.
        etPhonenumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (event != null&& (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)||actionId== EditorInfo.IME_ACTION_DONE) {
                    String phonenumber=null;
                    if(etPhonenumber.getText()!=null)
                        phonenumber=etPhonenumber.getText().toString();
                    if(phonenumber!=null&&phonenumber.length()==10) {
                        generateOTP(phonenumber);
                    }
                    else
                    if(etPhonenumber.getText()!=null&&etPhonenumber.length()<=9)
                    {
                        etPhonenumberUserId.setVisibility(View.VISIBLE);
                        etPhonenumberUserId.setFocusable(true);

                    }
                    else    {
                        Toast.makeText(LoginActivityNew.this,"Please enter valid mobile number.", Toast.LENGTH_SHORT).show();
                        etPhonenumber.setFocusable(true);
                    }
                    }
                return false;
            }
        });
        // Does the same as the first branch of OnSubmitButtonPressed, so the done key and the
        // submit view verify a code or password identically.
        etOTP.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (event != null&& (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId==EditorInfo.IME_ACTION_DONE) {
                    // The hint tells whether the field currently asks for a password or an OTP
                    if(etOTP.getHint()!=null&&etOTP.getHint().toString().equalsIgnoreCase("Enter Password")) {
                        if (validatePassword())
                            login(etPhonenumber.getText().toString(),etOTP.getText().toString());
                    }
                    else {
                        // The server checks the code; a wrong one is refused in getProfiledetails.
                        if (validateOTP()) {
                            // When the user-id field is visible, the code was requested for that
                            // number, so verification sends the same number back.
                            if (etPhonenumberUserId.getVisibility() == View.VISIBLE) {
                                // The six characters go to the server as an int, so "012345" is
                                // sent as 12345.
                                getProfiledetails(Integer.parseInt(etOTP.getText().toString()), etPhonenumberUserId.getText().toString());
                            } else {
                                getProfiledetails(Integer.parseInt(etOTP.getText().toString()), etPhonenumber.getText().toString());
                            }
                        }
                    }
                }
                return false;
            }
        });
        etPhonenumber.addTextChangedListener(new TextWatcher() {
            boolean editing = false;
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Shows the user-id row only for entries that start with "1" and are 7 to 9
                    // characters long, e.g. "1234567". Entries such as "12345", "9234567" or a
                    // 10-digit number hide it. This runs on every edit, so the row follows the
                    // text as it is typed or deleted.
                    if (s.toString().startsWith("1") && s.toString().length()>6 && s.toString().length()<=9) {
                        etPhonenumberUserId.setVisibility(View.VISIBLE);
                        etPhonenumberUserId.setFocusable(true);
                        layoutMobileUId.setVisibility(View.VISIBLE);
                    } else {
                        etPhonenumberUserId.setVisibility(View.GONE);
                        layoutMobileUId.setVisibility(View.GONE);
                    }

                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

    }
    /**
     * Handles the submit view; the View parameter matches Android's click-handler signature. With
     * the OTP field visible it verifies the entry. Otherwise it decides between requesting an OTP
     * and switching to password mode.
     */
    public void OnSubmitButtonPressed(View v)   {
        String phonenumber=null;
        if(etOTP.getVisibility()==View.VISIBLE)
        {
            // The hint tells whether the field currently asks for a password or an OTP
            if(etOTP.getHint()!=null&&etOTP.getHint().toString().equalsIgnoreCase("Enter Password")) {
                if (validatePassword())
                    login(etPhonenumber.getText().toString(),etOTP.getText().toString());
            }
            else {
                // The server checks the code; a wrong one is refused in getProfiledetails.
                if (validateOTP()) {
                    if (etPhonenumberUserId.getVisibility() == View.VISIBLE) {
                        getProfiledetails(Integer.parseInt(etOTP.getText().toString()), etPhonenumberUserId.getText().toString());
                    } else {
                        getProfiledetails(Integer.parseInt(etOTP.getText().toString()), etPhonenumber.getText().toString());
                    }
                }
            }
        }
        else {
            // A visible user-id field takes precedence. With "1234567" in the main field and
            // "9876543210" in the user-id field, the OTP is requested for 9876543210.
            if(etPhonenumberUserId.getVisibility()==View.VISIBLE)
            {
                if(etPhonenumberUserId.getText()!=null)
                    phonenumber=etPhonenumberUserId.getText().toString();
            }
            else
            {
                if(etPhonenumber.getText()!=null)
                    phonenumber=etPhonenumber.getText().toString();
            }
            if(phonenumber!=null&&phonenumber.length()==10) {
                generateOTP(phonenumber);
            }
            else
          if(etPhonenumber.getText()!=null&&etPhonenumber.length()<=9)
                {
                    etOTP.setVisibility(View.VISIBLE);
                    layoutOTP.setVisibility(View.VISIBLE);
                    etOTP.setHint("Enter Password");
                    etOTP.setFocusable(true);

                }
            else {
                Toast.makeText(LoginActivityNew.this, "Please enter valid mobile number.", Toast.LENGTH_SHORT).show();
                etPhonenumber.setFocusable(true);
            }

        }
    }
    /**
     * Accepts exactly 10 characters without checking that they are digits; any other length shows
     * a toast and returns false.
     */
    private Boolean validatePhone(String phonenumber) {
        if (phonenumber != null && phonenumber .length() == 10) {
            return true;
        } else {
            Toast.makeText(this,"Please enter valid mobile number.", Toast.LENGTH_SHORT).show();
            return false;
        }
    }
    /**
     * Requires exactly 6 characters; otherwise it shows a toast and returns false.
     */
    private Boolean validateOTP() {
        if (etOTP.getText()!=null&&etOTP .length() == 6) {
            return true;
        } else {
            Toast.makeText(this,"Please enter valid OTP number that has sent to your mobile number.", Toast.LENGTH_SHORT).show();
            return false;
        }
    }
    /**
     * Needs more than 4 characters: "abcd" is refused and "abcde" is accepted.
     */
    private Boolean validatePassword() {
        if (etOTP.getText()!=null&&etOTP .length() >4) {
            return true;
        } else {
            Toast.makeText(this,"Please enter valid passsword", Toast.LENGTH_SHORT).show();
            return false;
        }
    }
    /**
     * Password login. phonenumber is the short ID typed in the main field, not a 10-digit number.
     */
    private void login(String phonenumber,String psw) {

        loading =new ProgressDialog(this);
        loading.setTitle("Login");
        loading.setMessage("Please wait...");
        loading.show();
        // The dialog can't be dismissed by the back key or an outside touch, so the user waits for
        // onResponse or onFailure, both of which dismiss it.
        loading.setCancelable(false);
        loading.setCanceledOnTouchOutside(false);
        try {
            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            final LoginPost loginPost = new LoginPost(phonenumber,psw);
            Call<LoginUserDetailsResponse> call = apiService.getLoginUserDetailsBasedOnUID(loginPost);
            call.enqueue(new Callback<LoginUserDetailsResponse>() {
                @Override
                public void onResponse(Call<LoginUserDetailsResponse> call, Response<LoginUserDetailsResponse> response) {
                    loading.dismiss();
                    try {
                        // A message of 1 means success. Any other value, or an exception while
                        // reading the body, leaves the user on this screen with a toast.
                        int message=response.body().getMessage();
                        if(message==1) {
                            List<Student> studentList = response.body().getStudent();

                            for (int i = 0; studentList != null && i < studentList.size(); i++) {
                                Student student = studentList.get(i);
                                // Each record triggers its own device registration before it is
                                // stored. A response with two students and one staff member
                                // therefore sends three registerDevice calls.
                                sendDeviceId(studentList.get(i).getUID());
                                addStudent(student);
                            }

                            List<Staff> staffList = response.body().getStaff();
                            for (int i = 0; staffList != null && i < staffList.size(); i++) {
                                Staff staff = staffList.get(i);
                                sendDeviceId(staffList.get(i).getStaffid());
                                addStaff(staff);
                            }

                            // The dashboard starts only after every record is stored; islogin is
                            // then set, and finish removes this screen from the back stack.
                            Intent in = new Intent(MainApplication.getContext(), DashboardActivity.class);
                            startActivity(in);
                            PrefUtils.putBoolean("islogin",true);
                            finish();
                        }
                        else
                        {
                            Toast.makeText(LoginActivityNew.this,"Please enter correct OTP",Toast.LENGTH_SHORT).show();
                        }
                    }
                   catch (Exception ex)
                    {
                        System.out.println("Result: " + ex.getMessage());
                        Toast.makeText(LoginActivityNew.this,"Sorry! couldn't login",Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailure(Call<LoginUserDetailsResponse> call, Throwable t) {
                    loading.dismiss();
                    Log.e("sd", t.toString());
                }
            });

        } catch (Exception ex) {
            loading.dismiss();
            ex.getMessage();
        }

    }
    /**
     * Asks the server to send a code to phonenumber. The submit view is made unclickable here and
     * clickable again in onResponse or onFailure.
     */
    private void generateOTP(String phonenumber) {
       try {
           tvSubmit.setClickable(false);
            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            final LoginOTPPost loginPost = new LoginOTPPost(phonenumber);
            Call<LoginOTPResponse> call = apiService.loginRequestOTP(loginPost);
            call.enqueue(new Callback<LoginOTPResponse>() {
                @Override
                public void onResponse(Call<LoginOTPResponse> call, Response<LoginOTPResponse> response) {
                    try {
                            tvSubmit.setClickable(true);

                                // The OTP response reports success as the string "1", while the
                                // user-details responses use the int 1.
                                if(response.body().getMessage().equals("1")) {
                                    etOTP.setVisibility(View.VISIBLE);
                                    layoutOTP.setVisibility(View.VISIBLE);
                                    etOTP.setFocusable(true);
                                    // This hint later sends the done action and the submit view to
                                    // getProfiledetails instead of login.
                                    etOTP.setHint("Enter OTP");
                                    // The same returned URL is stored under both the student and
                                    // the staff key, before verification shows which kind of user
                                    // is logging in.
                                    PrefUtils.putString("student_profile_path", response.body().getUrl());
                                    PrefUtils.putString("staffprofilepath", response.body().getUrl());
                                    System.out.println("staff url is:"+PrefUtils.getString("student_profile_path", ""));
                                }
                                else
                                {
                                    Toast.makeText(LoginActivityNew.this,"Sorry! Given number is not in our database,please do check.", Toast.LENGTH_SHORT).show();
                                }

                    } catch (Exception ex) {
                        tvSubmit.setClickable(true);
                        System.out.println("Result: " + ex.getMessage());
                    }

                }

                @Override
                public void onFailure(Call<LoginOTPResponse> call, Throwable t) {
                    Log.e("sd", t.toString());
                    tvSubmit.setClickable(true);
                }
            });

        } catch (Exception ex) {
            ex.getMessage();
        }
    }
    /**
     * Verifies the code for phonenumber. The success path matches login's: store the records,
     * register the device, open the dashboard.
     */
    private void getProfiledetails(int OTP,String phonenumber) {
       try {
           tvSubmit.setClickable(false);
            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            final LoginUserDetailsPost loginPost = new LoginUserDetailsPost(OTP,phonenumber);
            Call<LoginUserDetailsResponse> call = apiService.getLoginUserDetails(loginPost);
            call.enqueue(new Callback<LoginUserDetailsResponse>() {
                @Override
                public void onResponse(Call<LoginUserDetailsResponse> call, Response<LoginUserDetailsResponse> response) {
                    try {
                        // Clickability comes back before the body is read, so the view is usable
                        // again whether the message is 1, another value, or an exception.
                        tvSubmit.setClickable(true);
                        int message=response.body().getMessage();
                        if(message==1) {
                            List<Student> studentList = response.body().getStudent();

                            for (int i = 0; studentList != null && i < studentList.size(); i++) {
                                Student student = studentList.get(i);
                                sendDeviceId(studentList.get(i).getUID());
                               addStudent(student);
                            }

                            List<Staff> staffList = response.body().getStaff();
                            for (int i = 0; staffList != null && i < staffList.size(); i++) {
                                Staff staff = staffList.get(i);
                                sendDeviceId(staffList.get(i).getStaffid());
                                addStaff(staff);
                            }

                            Intent in = new Intent(MainApplication.getContext(), DashboardActivity.class);
                            startActivity(in);
                            PrefUtils.putBoolean("islogin",true);
                            finish();
                        }
                        else
                        {
                            Toast.makeText(LoginActivityNew.this,"Please enter correct OTP",Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception ex) {
                        tvSubmit.setClickable(true);
                        System.out.println("Result: " + ex.getMessage());
                        Toast.makeText(LoginActivityNew.this,"Sorry! couldn't login",Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailure(Call<LoginUserDetailsResponse> call, Throwable t) {
                    Log.e("sd", t.toString());
                    tvSubmit.setClickable(true);
                }
            });

        } catch (Exception ex) {
            ex.getMessage();
            tvSubmit.setClickable(true);
        }
    }
    /**
     * Upserts one student. checkStudentProfile by UID decides between update and insert, and then
     * the fields are copied into preferences. With several students, each call overwrites the same
     * keys, so preferences end up holding the last student in the list.
     */
    public static void addStudent(Student student) {
        try {
            if (databaseHelper == null)
                databaseHelper = new DatabaseHelper(MainApplication.getContext());
            Cursor cursor = databaseHelper.checkStudentProfile(student.getUID());
            // A cursor count of 1 or more means this UID is already stored.
            if (cursor.getCount() >= 1) {
                databaseHelper.updateStudentProfile(student, true, true);
            } else {
                databaseHelper.insertStudentProfile(student, true, true);
            }
            cursor.close();
            PrefUtils.putString("student_Name", student.getStudentName());
            PrefUtils.putString("student_rollNumber", student.getStudentRollNo());
            PrefUtils.putString("student_regNumber",student.getStudentRegNo());
            PrefUtils.putString("student_DateOfBirth", student.getStudentDateOfBirth());
            PrefUtils.putString("STUDENTUID", student.getUID());
            PrefUtils.putString("student_Standard", student.getStudentStandard());
            PrefUtils.putString("student_Division", student.getStudentDivision());
            PrefUtils.putString("student_Stream", student.getStudentStream());
            PrefUtils.putString("student_PhotoId", student.getStudentPhotoId());
            PrefUtils.putString("student_MotherName", student.getStudentMotherName());
            PrefUtils.putString("student_FatherName", student.getStudentFatherName());
            PrefUtils.putString("student_Father_Phone", student.getStudentFatherPhone());
            PrefUtils.putString("student_Pincode", student.getStudentPincode());
            PrefUtils.putString("student_City", student.getStudentCity());
            PrefUtils.putString("student_MotherPhone",student.getStudentMotherPhone());
            PrefUtils.putString("studentSex", student.getStudentSex());
            PrefUtils.putString("studentDateOfBirth", student.getStudentDateOfBirth());
            // Both login paths process staff after students, so when a response holds both,
            // addStaff's "staff" replaces this value.
            PrefUtils.putString("logintype", student.getType());
            PrefUtils.putString("studentcreated", student.getCreatedAt());
            PrefUtils.putString("studentupdated", student.getCreatedAt());

        }
        catch (Exception e)
        {
            e.getStackTrace();
            System.out.println("Message: " + e.getMessage());

        }
    }
    /**
     * Same upsert for staff, keyed by staff ID and followed by copying into preferences. It also
     * marks the user as non-guest and sets logintype to "staff".
     */
    public static void addStaff(Staff staff) {
        try {
            if (databaseHelper == null)
                databaseHelper = new DatabaseHelper(MainApplication.getContext());
            Cursor cursor = databaseHelper.selectStaffProfile(staff.getStaffid());

            if (cursor.getCount() >= 1) {
                databaseHelper.updateStaffProfile(staff, true, true);
            } else {
                databaseHelper.insertStaffProfile(staff, true, true);
            }
            cursor.close();
            PrefUtils.putString("staffid", staff.getStaffid());
            PrefUtils.putString("satffname", staff.getStaffName());
            PrefUtils.putString("satffrfid", staff.getStaffRfid());
            PrefUtils.putString("satffdob", staff.getStaffDateOfBirth());
            PrefUtils.putString("satfsex", staff.getStaffSex());
            PrefUtils.putString("satfqua", staff.getStaffQualification());
            PrefUtils.putString("satffexp", staff.getStaffExperince());
            PrefUtils.putString("satffdes", staff.getStaffDesignation());
            PrefUtils.putString("satffphone", staff.getStaffPhone());
            PrefUtils.putString("satffadd", staff.getStaffAddress());
            PrefUtils.putString("satffsattus", staff.getStaffStatus());
            PrefUtils.putBoolean("isguestuser", false);
            PrefUtils.putString("stafftype", staff.getStaffGroup());
            PrefUtils.putString("logintype", "staff");
            PrefUtils.putString("satffcreated", staff.getCreated());
            PrefUtils.putString("satffupdated", staff.getLastUpdated());
            PrefUtils.putString("staffsection", staff.getStaffSection());
            PrefUtils.putString("staffphone1", staff.getStaffPhone1());
        }
        catch (Exception e)
        {
            e.getStackTrace();
            System.out.println("Message: " + e.getMessage());

        }
    }

    /**
     * All three callbacks are empty, so attaching this watcher changes nothing.
     */
    @SuppressWarnings("unused")
    private class MyTextWatcher implements TextWatcher {

        private View view;

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        public void afterTextChanged(Editable editable) {

        }
    }
    /**
     * Registers this device's push token against uid. If the stored token is empty, it first calls
     * onTokenRefresh on a new GettingDeviceTokenService, then reads the preference again for the
     * request.
     */
    private void sendDeviceId(String uid) {
       try {

           if(PrefUtils.getString("devicetokenid", "").equals(""))
           {
             new GettingDeviceTokenService().onTokenRefresh();
           }
           System.out.println("Device id..." + PrefUtils.getString("devicetokenid", ""));
            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            final RegisterDevicePost registerDevicePost = new RegisterDevicePost(uid,PrefUtils.getString("devicetokenid", ""));
            Call<RegisterDeviceResponse> call = apiService.registerDevice(registerDevicePost);
            call.enqueue(new Callback<RegisterDeviceResponse>() {
                @Override
                public void onResponse(Call<RegisterDeviceResponse> call, Response<RegisterDeviceResponse> response) {
                    try {
                        // Only a "1" message is logged as success and other messages are ignored.
                        // Neither login path waits for this call before opening the dashboard.
                        if (response != null) {
                            String message = response.body().getMessage();
                            if (message.equals("1")) {
                                System.out.println("successfully");
                            }

                        } else {
                            System.out.println("Response null");
                        }
                    } catch (Exception ex) {
                        System.out.println("Result: " + ex.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<RegisterDeviceResponse> call, Throwable t) {
                    Log.e("LoginResponse", t.toString());
                }
            });
        } catch (Exception ex) {
            ex.getMessage();
        }
    }
}
