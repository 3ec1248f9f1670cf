/*
 * Shows the app's start screen with banner and native ads, and its start button opens
 * HomeScreenAPI26 and then requests an interstitial. The back key opens an exit dialog that
 * ShowExitBox1 builds once in onCreate. The back handler and onDestroy both dereference that
 * dialog, so it must be built before either of them runs.
 */
package com.SolreNor.WomenFeelingLove;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.SolreNor.WomenFeelingLove.Utils.MainUtils;

public class MainActivity extends AppCompatActivity {
    Dialog dialogExit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        MainUtils.Show_Banner_Ads(this, null, null, false);
        MainUtils.Show_Native_Ads(this, null, null);


        findViewById(R.id.btnStart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, HomeScreenAPI26.class));
                MainUtils.ShowInterstitialAds(MainActivity.this);
            }
        });

        ShowExitBox1();

    }

    @Override
    public void onBackPressed() {
        // Shows the dialog in place of the default back action, so the back key alone never
        // finishes this activity.
        dialogExit.show();
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing would leak its window past this activity.
        dialogExit.dismiss();
        super.onDestroy();
    }

    public void ShowExitBox1() {

        dialogExit = new Dialog(this);
        dialogExit.setContentView(R.layout.back_dialog);
        dialogExit.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Neither back nor a tap outside closes it; only Cancel, Exit or Rate Us do.
        dialogExit.setCancelable(false);
        dialogExit.setCanceledOnTouchOutside(false);
        dialogExit.getWindow().setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);

        MainUtils.Show_Native_Ads(this, dialogExit, null);

        TextView textTitle = dialogExit.findViewById(R.id.textTitle);
        TextView textDesc = dialogExit.findViewById(R.id.textDesc);
        TextView cancle = dialogExit.findViewById(R.id.cancle);
        TextView exit = dialogExit.findViewById(R.id.exit);
        TextView rateus = dialogExit.findViewById(R.id.rateUs);


        textTitle.setText(getResources().getString(R.string.exittitle));
        textDesc.setText(getResources().getString(R.string.exitDescription));
        cancle.setText("Cancel");
        exit.setText("Exit");
        rateus.setText("Rate Us");

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogExit.dismiss();
            }
        });


        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogExit.dismiss();
                // Ends the whole process right after dismissing, without finishing the activity
                // the normal way.
                System.exit(0);
            }
        });


        rateus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogExit.dismiss();
                // Opens the store listing built from this package name in whatever app handles
                // ACTION_VIEW.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
            }
        });
    }
}
