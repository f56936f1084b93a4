/*
 * Contact form that collects name, email, subject and message and sends them as feedback through
 * ModelManager. On submit the form checks first that all four fields are filled, then that the
 * email is well formed, and only then sends; each failed check shows its own toast. A successful
 * reply thanks the user and clears all fields, while an error shows the text built by
 * ErrorNetworkHandler.
 */
package com.alsatix.kasmagline.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.alsatix.kasmagline.R;
import com.alsatix.kasmagline.modelmanager.ErrorNetworkHandler;
import com.alsatix.kasmagline.modelmanager.ModelManager;
import com.alsatix.kasmagline.modelmanager.ModelManagerListener;
import com.alsatix.kasmagline.utility.StringUtility;
import com.alsatix.kasmagline.view.BaseFragment;

public class ContactUsFragment extends BaseFragment {
    /**
     * Bound in initUI, which must run before initData because the submit listener reads these
     * fields.
     */
    private EditText txtFullName, txtEmailAdress, txtSubject, txtMessage;
    private Button btnSubmit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contact_us, container, false);
        initUI(view);
        initData();
        return view;
    }

    private void initUI(View view) {
        txtFullName = (EditText) view.findViewById(R.id.txtFullName);
        txtEmailAdress = (EditText) view.findViewById(R.id.txtEmailAdress);
        txtSubject = (EditText) view.findViewById(R.id.txtSubject);
        txtMessage = (EditText) view.findViewById(R.id.txtMessage);
        btnSubmit = (Button) view.findViewById(R.id.btnSubmit);
    }

    private void initData() {
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order of checks decides which message shows: a blank email gives the fill-in
                // message, not the format message.
                if (checkRequireField()) {
                    if (StringUtility.checkEmail(txtEmailAdress.getText().toString())) {


                        ModelManager.sendFeedBack(getActivity(),
                                txtFullName.getText().toString(),
                                txtEmailAdress.getText().toString(),
                                txtSubject.getText().toString(),
                                txtMessage.getText().toString(),
                                true,
                                new ModelManagerListener() {
                                    @Override
                                    public void onError(VolleyError error) {
                                        // A reply that comes after the user left the screen is
                                        // dropped.
                                        if (getActivity() == null) return;
                                        Toast.makeText(getActivity(), ErrorNetworkHandler.processError(error), Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onSuccess(String message) {
                                        // Checked again here, because clearing the fields or
                                        // showing a toast after the screen is gone would act on a
                                        // detached fragment.
                                        if (getActivity() == null) return;
                                        Toast.makeText(getActivity(), "Thanks You  !" , Toast.LENGTH_SHORT).show();
                                        // Clearing the fields only after success keeps the user's
                                        // text in place when sending fails, so it can be sent
                                        // again.
                                        txtEmailAdress.setText("");
                                        txtSubject.setText("");
                                        txtFullName.setText("");
                                        txtMessage.setText("");
                                    }
                                }
                        );
                    } else {
                        Toast.makeText(getActivity(),"Please, input correct form of Email !", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(),"Please, input all fields !", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Every field is checked without stopping early, and the result is false if any one of the
     * four is empty.
     */
    public boolean checkRequireField() {
        boolean isOk = true;
        if (StringUtility.isEmpty(txtFullName)) isOk = false;
        if (StringUtility.isEmpty(txtEmailAdress)) isOk = false;
        if (StringUtility.isEmpty(txtSubject)) isOk = false;
        if (StringUtility.isEmpty(txtMessage)) isOk = false;
        return isOk;
    }

}
