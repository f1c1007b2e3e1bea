/*
 * Shows a fixed terms-and-conditions text for online fee payments inside a fragment. Each time the
 * fragment's view is built, it inflates a layout, finds one TextView in it and fills that view
 * with a long hard-coded string. Nothing is read from fragment arguments or saved state, so every
 * instance shows the same content. No other class needs to call anything in a set order. The host
 * only adds the fragment, and the framework drives the single callback.
 */
package com.prisazo.govindadas.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prisazo.govindadas.R;

/**
 * Extends the support-library Fragment, so it must be hosted through a support FragmentManager,
 * such as the one a FragmentActivity provides. It needs no constructor arguments or Bundle, so it
 * can be created with its default constructor.
 */
public class TermsandConditions extends Fragment {

    /**
     * Package-private reference to the TextView inside the most recently inflated view. It is
     * assigned again on every onCreateView call, so after the view is rebuilt it points at the new
     * layout's TextView rather than the old one. No other method in this class reads it.
     */
    TextView text;


    /**
     * Called by the framework whenever the fragment needs a view. That happens on first display
     * and again when the fragment returns from the back stack after its view was destroyed. The
     * text is therefore set again on each call, and savedInstanceState is ignored because none of
     * the content depends on earlier state. Passing container with attachToRoot false lets the
     * layout's root layout params resolve against the parent. The view is not attached, because
     * the FragmentManager adds the returned view to the container itself. Attaching it here as
     * well would add it twice.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_list, container, false);

        // The lookup depends on R.layout.fragment_list containing a view with id text that is a
        // TextView. If that id is missing from the layout, findViewById returns null and the
        // setText call below throws a NullPointerException. If the id belongs to a view of another
        // type, the assignment fails with a ClassCastException. The generic findViewById form
        // infers the TextView type from the field, which is why no explicit cast appears.
        text = view.findViewById(R.id.text);

        text.setText("The Terms and Conditions contained herein shall apply to any person (“User”) using the services of Excellent’ Sample Academy herein after called “Excellent College” for making Fee payments through an online payment gateway service (“Service”) and Payment Gateway Service provider, through Excellent College’ website i.e. http://college.example. Each User is therefore deemed to have read and accepted these Terms and Conditions.\n" +
                "A. Privacy Policy\n" +
                "Excellent Collegerespects and protects the privacy of the individuals that access the information and use the services provided through them. Individually identifiable information about the User is not wilfully disclosed to any third party without first receiving the User’s permission, as covered in this Privacy Policy. \n" +
                "This Privacy Policy describes Excellent College’ treatment of personally identifiable information that Excellent College collects when User is on the Excellent College’ website. Excellent College does not collect any unique information about the User (such as User’s name, email address, age, gender etc.) except when the User specifically and knowingly provide such information on the Website. Like any business interested in offering the highest quality of service to clients, Excellent College may, from time to time, send  email and other communication to the User, tell them about the various services, features, functionality and content offered by Excellent Collegewebsite or seek voluntary information from you. \n" +
                "Please be aware, however, that Excellent College will release specific personal information about the User if required to do so in the following circumstances: \n" +
                "In order to comply with any valid legal process such as a search warrant, or court order, or any other judicial scrutiny. \n" +
                "If any of User’s actions on ‘Excellent College’ website violate the Terms of Service or any of Excellent College’ guidelines for specific services, or\n" +
                "To protect or defend ‘Excellent College’ legal rights or property, the Excellent College site, or Excellent College Users; or\n" +
                "To investigate, prevent, or take action regarding illegal activities, suspected fraud, situations involving potential threats to the security, integrity of Excellent College website/offerings.\n" +
                "B. General Terms and Conditions For Online-Payments\n" +
                "1. Once a User has accepted these Terms and Conditions, he/ she may register and avail the Services. A User may either register on Excellent College’s website or alternatively enter his/ her Roll number and pay their dues/ fees in any other manner as may be specified by Excellent College from time to time.\n" +
                "2. Excellent College’ rights, obligations, undertakings shall be subject to the laws in force in India, as well as any directives/ procedures of Government of India, and nothing contained in these Terms and Conditions shall be in derogation of Excellent College’ right to comply with any law enforcement agencies request or requirements relating to any User’s use of the website or information provided to or gathered by Excellent College with respect to such use. Each User accepts and agrees that the provision of details of his/ her use of the Website to regulators or police or to any other third party in order to resolve disputes or complaints which relate to the Website shall be at the absolute discretion of Excellent College.\n" +
                "3. If any part of these Terms and Conditions are determined to be invalid or unenforceable pursuant to applicable law including, but not limited to, the warranty disclaimers and liability limitations set forth herein, then the invalid or unenforceable provision will be deemed superseded by a valid, enforceable provision that most closely matches the intent of the original provision and the remainder of these Terms and Conditions shall continue in effect.  \n" +
                "4. These Terms and Conditions constitute the entire agreement between the User and Excellent College. These Terms and Conditions supersede all prior or contemporaneous communications and proposals, whether electronic, oral, or written, between the User and Excellent College. A printed version of these Terms and Conditions and of any notice given in electronic form shall be admissible in judicial or administrative proceedings based upon or relating to these Terms and Conditions to the same extent and subject to the same conditions as other business documents and records originally generated and maintained in printed form.\n" +
                "5. The entries in the books of Excellent College and/or the Payment Service Providers kept in the ordinary course of business of Excellent Collegeand/or the Payment Service Providers with regard to transactions covered under these Terms and Conditions and matters therein appearing shall be binding on the User and shall be conclusive proof of the genuineness and accuracy of the transaction.\n" +
                "6. Refund For Charge Back Transaction: In the event there is any claim for/ of charge back  by the User for any reason whatsoever, such User shall immediately approach Excellent Collegewith his/ her claim details and claim refund from Excellent College alone. Such refund (if any) shall be effected only by Excellent College by means as Excellent College deems appropriate. No claims for refund/ charge back shall be made by any User to the Payment Service Provider(s) and in the event such claim is made it shall not be entertained. \n" +
                "7. In these Terms and Conditions, the term “Charge Back” shall mean, approved and settled credit card or net banking purchase transaction(s) which are at any time refused, debited or charged back to merchant account (and shall also include similar debits to Payment Service Provider’s accounts, if any) by the acquiring bank or credit card company for any reason whatsoever, together with the bank fees, penalties and other charges incidental thereto.\n" +
                "8. Refund for fraudulent/duplicate transaction(s):  The User shall directly contact Excellent College for any fraudulent transaction(s) on account of misuse of Card/ Bank details by a fraudulent individual/party and such issues shall be suitably addressed by Excellent College alone in line with their policies and  rules. \n" +
                "9. Server Slow Down/Session Timeout: In case the Website or Payment Service Provider’s webpage, that is linked to the Website, is experiencing any server related issues like ‘slow down’ or ‘failure’ or ‘session timeout’, the User shall, before initiating the second payment, check whether his/her Bank Account has been debited or not and accordingly resort to one of the following options:\n" +
                "(I) In case the Bank Account appears to be debited, ensure that he/ she does not make the payment twice and immediately thereafter contact Excellent College via e-mail or any other mode of contact as provided by Excellent College to confirm payment.\n" +
                "(ii) In case the Bank Account is not debited, the User may initiate a fresh transaction to make payment.\n" +
                "However, the User agrees that under no circumstances the Payment Gateway Service Provider shall be held responsible for such fraudulent/duplicate transactions and hence no claims should be raised to Payment Gateway Service Provider.  No communication received by the Payment Service Provider(s) in this regards  shall be entertained by the Payment Service Provider(s).\n" +
                "C. Limitation of Liability\n" +
                "1. Excellent College has made this Service available to the User as a matter of convenience. Excellent College expressly   disclaims any claim or liability arising out of the provision of this Service. The User agrees and acknowledges that he/ she shall be solely responsible for his/ her conduct and that Excellent College reserves the right to terminate the rights to use of the Service immediately without giving any prior notice thereof.\n" +
                "2. Excellent College and/or the Payment Service Providers shall not be liable for any inaccuracy, error or delay in, or omission of (a) any data, information or message, or (b) the transmission or delivery of any such data, information or message; or (c) any loss or damage arising from or occasioned by any such inaccuracy, error, delay or omission, non-performance or interruption in any such data, information or message. Under no circumstances shall the Excellent College and/or the Payment Service Providers, statutory and non-statutory officers, employees and its third party agents  involved in processing, delivering or managing the Services, be liable for any direct, indirect, incidental, special or consequential damages, or any damages whatsoever, including punitive or exemplary  arising out of or in any way connected with the provision of or any inadequacy or deficiency in the provision of the Services or resulting from unauthorized access or alteration of transmissions of data or arising from suspension or termination of the Services. \n" +
                "3. Excellent College and the Payment Service Provider(s) assume no liability whatsoever for any monetary or other damage suffered by the User on account of:\n" +
                "(I) the delay, failure, interruption, or corruption of any data or other information transmitted in connection with use of the Payment Gateway or Services in connection thereto; and/ or \n" +
                "(ii) Any interruption or errors in the operation of the Payment Gateway.\n" +
                "4. The User shall indemnify and hold harmless the Payment Service Provider(s) and Excellent College and their respective officers, directors, agents, and employees, from any claim or demand, or actions arising out of or in connection with the utilization of the Services.\n" +
                "5. The User agrees that Excellent College or any of its employees will not be held liable by the User for any loss or damages arising from your use of, or reliance upon the information contained on the Website, or any failure to comply with these Terms and Conditions where such failure is due to circumstance beyond Excellent College’ reasonable control.\n" +
                "D. Miscellaneous Conditions: \n" +
                "1. Any waiver of any rights available to Excellent College under these Terms and Conditions shall not mean that those rights are automatically waived.\n" +
                "2. The User agrees, understands and confirms that his/ her personal data including without limitation details relating to debit card/ credit card transmitted over the Internet may be susceptible to misuse, hacking, theft and/ or fraud and that Excellent College or the Payment Service Provider(s) have no control over such matters.           \n" +
                "3. Although all reasonable care has been taken towards guarding against unauthorized use of any information transmitted by the User, Excellent College does not represent or guarantee that the use of the Services provided by/ through it will not result in theft and/or unauthorized use of data over the Internet.\n" +
                "4. Excellent College, the Payment Service Provider(s) and its affiliates and associates shall not be liable, at any time, for any failure of performance, error, omission, interruption, deletion, defect, delay in operation or transmission, computer virus, communications line failure, theft or destruction or unauthorized access to, alteration of, or use of information contained on the Website.\n" +
                "5. The User may be required to create his/ her own User ID and Password in order to register and/ or use the Services provided by Excellent College on the Website. By accepting these Terms and Conditions the User agrees that his/ her User ID and Password are very important pieces of information and it shall be the User’s own responsibility to keep them secure and confidential. In furtherance hereof, the User agrees to;\n" +
                " i. Choose a new password, whenever required for security reasons.\n" +
                "ii. Keep his/ her User ID & Password strictly confidential.\n" +
                "iii. Be responsible for any transactions made by User under such User ID and Password.\n" +
                "The User is hereby informed that Excellent College will never ask the User for the User’s password in an unsolicited phone call or in an unsolicited email. The User is hereby required to sign out of his/ her Excellent College account on the Website and close the web browser window when the transaction(s) have been completed. This is to ensure that others cannot access the User’s personal information and correspondence when the User happens to share a computer with someone else or is using a computer in a public place like a library or Internet café.\n" +
                "E. Debit/Credit Card, Bank Account Details \n" +
                "1. The User agrees that the debit/credit card details provided by him/ her for use of the aforesaid Service(s) must be correct and accurate and that the User shall not use a debit/ credit card, that is not lawfully owned by him/ her or the use of which is not authorized by the lawful owner thereof. The User further agrees and undertakes to provide correct and valid debit/credit card details. \n" +
                "2. The User may pay his/ her fees to Excellent College by using a debit/credit card or through online banking account. The User warrants, agrees and confirms that when he/ she initiates a payment transaction and/or issues an online payment instruction and provides his/ her card / bank details: \n" +
                "The User is fully and lawfully entitled to use such credit / debit card, bank account for such     transactions; \n" +
                "The User is responsible to ensure that the card/ bank account details provided by him/ her are accurate; \n" +
                "The User is authorizing debit of the nominated card/ bank account for the payment of fees selected by such User along with the applicable Fees. \n" +
                "The User is responsible to ensure sufficient credit is available on the nominated card/ bank account at the time of making the payment to permit the payment of the dues payable or the bill(s) selected by the User inclusive of the applicable Fee.\n" +
                "F. Personal Information \n" +
                "1. The User agrees that, to the extent required or permitted by law, Excellent College and/ or the Payment Service Provider(s) may also collect, use and disclose personal information in connection with security related or law enforcement investigations or in the course of cooperating with authorities or complying with legal requirements. \n" +
                "2. The User agrees that any communication sent by the User vide e-mail, shall imply release of information therein/ therewith to Excellent College. The User agrees to be contacted via e-mail on such mails initiated by him/ her. \n" +
                "3. In addition to the information already in the possession of Excellent College and/ or the Payment Service Provider(s), Excellent College may have collected similar information from the User in the past. By entering the Website the User consents to the terms of Excellent College’ information privacy policy and to Excellent College’ continued use of previously collected information. By submitting the User’s personal information to Excellent College, the User will be treated as having given his/her permission for the processing of the User’s personal data as set out herein. \n" +
                "4. The User acknowledges and agrees that his/ her information will be managed in accordance with the laws for the time in force.\n" +
                "G. Payment Gateway Disclaimer \n" +
                "The Service is provided in order to facilitate access to view and pay Student Fees online. Excellent Collegeor the Payment Service Provider(s) do not make any representation of any kind, express or implied, as to the operation of the Payment Gateway other than what is specified in the Website for this purpose. By accepting/ agreeing to these Terms and Conditions, the User expressly agrees that his/ her use of the aforesaid online payment Service is entirely at own risk and responsibility of the User.\n\n");


        // Returns the inflated root, not the TextView, so the whole layout becomes the fragment's
        // view. Returning null instead would leave the fragment with no UI, and the text set above
        // would never be shown.
        return view;
    }

}
