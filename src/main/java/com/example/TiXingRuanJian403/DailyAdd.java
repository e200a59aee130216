/*
 * Runs a screen for adding a daily reminder: the user enters hour, minute, second and a name,
 * picks weekdays or a one-time option, chooses vibrate or not, and picks one of ten ringtones.
 * onCreate binds the views through BindingLayout, sets default choices and wires listeners that
 * keep related checkboxes exclusive. Button01 runs ToClassList, which validates the inputs in a
 * fixed order, writes one row to table tb_SMS and removes the activity through ActivityStack.
 * Tapping the tone label opens ShowAlertDialog2, which previews tones with playMusic and shares
 * MusicID, MusicRaw and OriginalMusicID with the save path.
 */
package com.example.TiXingRuanJian403;

import android.Wei.ActivityOper;
import android.Wei.ActivityStack;
import android.Wei.MessageOper;
import android.Wei.MusicOper;
import android.Wei.SqliteOper;
import android.Wei.StringOper;
import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.text.format.Time;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobads.AdView;
import com.baidu.mobstat.StatService;

/**
 * Keeps the form state in view fields plus three tone fields; nothing is persisted until
 * ToClassList passes all its checks.
 */
public class DailyAdd extends Activity {
    /**
     * Button01 saves the reminder; Button02 opens a page in UrlShow and is hidden on some days by
     * onCreate.
     */
    private Button Button01, Button02;
    /**
     * CheckBox01-07 are the seven weekday flags, CheckBox08 is the one-time flag, and
     * CheckBox09/CheckBox10 are an either-or pair whose first box is stored as IfShake.
     */
    private CheckBox CheckBox01, CheckBox02, CheckBox03, CheckBox04, CheckBox05, CheckBox06, CheckBox07, CheckBox08, CheckBox09, CheckBox10;
    private EditText hourET, minuteET, secondET, nameET;
    private TextView MusicNameTV;
    /**
     * Tone labels indexed by MusicID - 1, so MusicID must stay within 1..10 or the label lookups
     * go out of bounds.
     */
    private String[] MusicNameSZ = new String[]{"深夜的青蛙", "小鸟求爱", "兴奋的斑马", "回忆童年", "热门铃声", "惊悚铃声", "有人按门铃", "愉快的铃声", "可爱的声音", "神秘的声音"};
    /**
     * Raw resource id of the tone being previewed; it is assigned in each tone listener just
     * before playMusic reads it, so its initial 0 is never played.
     */
    private int MusicRaw;
    /**
     * Tone currently selected, 1-based; this is the value ToClassList saves, including a tone only
     * previewed in the dialog.
     */
    private int MusicID = 1;
    /**
     * Last tone confirmed in the dialog; its cancel button restores MusicID from here.
     */
    private int OriginalMusicID = 1;
    private AdView adView;

    @Override
    protected void onResume() {
        super.onResume();
        // Statistics session tracking; paired with the onPause call so each resume has a matching
        // pause.
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    public void onBackPressed() {
        // Back is routed to ActivityStack.DelSingle instead of the default handling, since
        // super.onBackPressed is not called.
        ActivityStack.DelSingle(DailyAdd.this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this comes ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.daily_add);
        // Must follow setContentView, because findViewById only sees views once the layout is
        // inflated, and must precede every listener setup below, which uses the bound fields.
        BindingLayout();
        ActivityStack.Add(DailyAdd.this);
        // Builds today's date as one integer from year, month and day; Time.month counts from 0,
        // hence the + 1.
        Time t4 = new Time();
        t4.setToNow();
        int year4 = t4.year;
        int monthly4 = t4.month + 1;
        int Day4 = t4.monthDay;
        int NowDate = StringOper.ToInt(PublicClass.EnsureLength(year4) + PublicClass.EnsureLength(monthly4) + PublicClass.EnsureLength(Day4));
        // Within a fixed date range the ad view and the page button are hidden; outside it both
        // keep their layout visibility.
        if (NowDate >= 20160919 && NowDate <= 20160923) {
            adView.setVisibility(View.GONE);
            Button02.setVisibility(View.GONE);
        }
        Button01.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                ToClassList(MainActivity.class);
            }
        });
        Button02.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                ToClassList3b();
            }
        });
        MusicNameTV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                ShowAlertDialog2();
            }
        });
        // Shows the label of the default tone, MusicID 1, so the label matches the saved value
        // before the dialog is ever opened.
        MusicNameTV.setText(MusicNameSZ[MusicID - 1]);
        // Defaults are set before any listener is attached, so none of the exclusion rules below
        // fire for them: five weekdays on, one-time untouched, and CheckBox09 on.
        CheckBox01.setChecked(true);
        CheckBox02.setChecked(true);
        CheckBox03.setChecked(true);
        CheckBox04.setChecked(true);
        CheckBox05.setChecked(true);
        CheckBox09.setChecked(true);
        // Checking any weekday clears the one-time box; unchecking a weekday does nothing, so all
        // days may end up clear, which ToClassList then rejects.
        CheckBox01.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton CB, boolean B) {
                if (B) {
                    CheckBox08.setChecked(false);
                }
            }
        });
        CheckBox02.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton CB, boolean B) {
                if (B) {
                    CheckBox08.setChecked(false);
                }
            }
        });
        CheckBox03.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton CB, boolean B) {
                if (B) {
                    CheckBox08.setChecked(false);
                }
            }
        });
        CheckBox04.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton CB, boolean B) {
                if (B) {
                    CheckBox08.setChecked(false);
                }
            }
        });
        CheckBox05.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton CB, boolean B) {
                if (B) {
                    CheckBox08.setChecked(false);
                }
            }
        });
        CheckBox06.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton CB, boolean B) {
                if (B) {
                    CheckBox08.setChecked(false);
                }
            }
        });
        CheckBox07.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton CB, boolean B) {
                if (B) {
                    CheckBox08.setChecked(false);
                }
            }
        });
        // Checking one-time clears all seven weekdays; each of those setChecked(false) calls
        // triggers its weekday listener with false, which does nothing, so no loop occurs.
        CheckBox08.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton CB, boolean B) {
                if (B) {
                    CheckBox01.setChecked(false);
                    CheckBox02.setChecked(false);
                    CheckBox03.setChecked(false);
                    CheckBox04.setChecked(false);
                    CheckBox05.setChecked(false);
                    CheckBox06.setChecked(false);
                    CheckBox07.setChecked(false);
                }
            }
        });
        // CheckBox09 and CheckBox10 always hold opposite states after a change. Checking 09
        // unchecks 10, whose listener then calls 09.setChecked(true); 09 is already checked, so
        // CompoundButton fires no further event and the chain stops.
        CheckBox09.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton CB, boolean B) {
                if (B) {
                    CheckBox10.setChecked(false);
                } else {
                    CheckBox10.setChecked(true);
                }
            }
        });
        // Mirror of the CheckBox09 listener; unchecking 10 re-checks 09, so neither box can be
        // left empty and the save path never has to validate this pair.
        CheckBox10.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton CB, boolean B) {
                if (B) {
                    CheckBox09.setChecked(false);
                } else {
                    CheckBox09.setChecked(true);
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    /**
     * Caches every view this activity touches; the ids must exist in the daily_add layout or the
     * later calls on these fields fail.
     */
    public void BindingLayout() {
        Button01 = (Button) findViewById(R.id.Button01);
        Button02 = (Button) findViewById(R.id.Button02);
        CheckBox01 = (CheckBox) findViewById(R.id.CheckBox01);
        CheckBox02 = (CheckBox) findViewById(R.id.CheckBox02);
        CheckBox03 = (CheckBox) findViewById(R.id.CheckBox03);
        CheckBox04 = (CheckBox) findViewById(R.id.CheckBox04);
        CheckBox05 = (CheckBox) findViewById(R.id.CheckBox05);
        CheckBox06 = (CheckBox) findViewById(R.id.CheckBox06);
        CheckBox07 = (CheckBox) findViewById(R.id.CheckBox07);
        CheckBox08 = (CheckBox) findViewById(R.id.CheckBox08);
        CheckBox09 = (CheckBox) findViewById(R.id.CheckBox09);
        CheckBox10 = (CheckBox) findViewById(R.id.CheckBox10);
        hourET = (EditText) findViewById(R.id.hourET);
        minuteET = (EditText) findViewById(R.id.minuteET);
        secondET = (EditText) findViewById(R.id.secondET);
        nameET = (EditText) findViewById(R.id.nameET);
        MusicNameTV = (TextView) findViewById(R.id.MusicNameTV);
        adView = (AdView) findViewById(R.id.adView);
    }

    /**
     * The branches are checked in order and only the first failure is shown, so the user fixes
     * fields from hour to name to weekdays one at a time; the row is written only when all pass.
     */
    public void ToClassList(Class<?> cls) {
        // Empty fields are caught before StringOper.ToInt is reached, so the range checks below
        // only see non-empty text.
        if (hourET.getText().length() < 1) {
            MessageOper.LocatableMessage(DailyAdd.this, "\n请输入所属小时!\n", 0, 200, Toast.LENGTH_LONG);
        } else if (StringOper.ToInt(hourET.getText().toString()) > 23) {
            MessageOper.LocatableMessage(DailyAdd.this, "\n所属小时数值不能大于 23\n", 0, 200, Toast.LENGTH_LONG);
        } else if (minuteET.getText().length() < 1) {
            MessageOper.LocatableMessage(DailyAdd.this, "\n请输入所属分钟!\n", 0, 200, Toast.LENGTH_LONG);
        } else if (StringOper.ToInt(minuteET.getText().toString()) > 59) {
            MessageOper.LocatableMessage(DailyAdd.this, "\n所属分钟数值不能大于 59\n", 0, 200, Toast.LENGTH_LONG);
        } else if (secondET.getText().length() < 1) {
            MessageOper.LocatableMessage(DailyAdd.this, "\n请输入所属秒钟!\n", 0, 200, Toast.LENGTH_LONG);
        } else if (StringOper.ToInt(secondET.getText().toString()) > 59) {
            MessageOper.LocatableMessage(DailyAdd.this, "\n所属秒钟数值不能大于 59\n", 0, 200, Toast.LENGTH_LONG);
        } else if (nameET.getText().length() < 2) {
            MessageOper.LocatableMessage(DailyAdd.this, "\n提醒名称长度不能少于 2 个汉字\n", 0, 200, Toast.LENGTH_LONG);
        } else if (CheckBox01.isChecked() == false && CheckBox02.isChecked() == false && CheckBox03.isChecked() == false && CheckBox04.isChecked() == false && CheckBox05.isChecked() == false && CheckBox06.isChecked() == false && CheckBox07.isChecked() == false && CheckBox08.isChecked() == false) {
            MessageOper.LocatableMessage(DailyAdd.this, "\n请选择有效时间\n", 0, 200, Toast.LENGTH_LONG);
        } else {
            // Every flag starts as "0" and becomes "1" only when its box is checked, so each
            // column gets exactly "0" or "1".
            String Week1 = "0", Week2 = "0", Week3 = "0", Week4 = "0", Week5 = "0", Week6 = "0", Week7 = "0", OnlyOnce = "0", IfShake = "0";
            if (CheckBox01.isChecked()) {
                Week1 = "1";
            }
            if (CheckBox02.isChecked()) {
                Week2 = "1";
            }
            if (CheckBox03.isChecked()) {
                Week3 = "1";
            }
            if (CheckBox04.isChecked()) {
                Week4 = "1";
            }
            if (CheckBox05.isChecked()) {
                Week5 = "1";
            }
            if (CheckBox06.isChecked()) {
                Week6 = "1";
            }
            if (CheckBox07.isChecked()) {
                Week7 = "1";
            }
            if (CheckBox08.isChecked()) {
                OnlyOnce = "1";
            }
            if (CheckBox09.isChecked()) {
                IfShake = "1";
            }
            // user text is quoted into SQL, so single quotes are doubled
            String name = nameET.getText().toString().replace("'", "''");
            String second = secondET.getText().toString().replace("'", "''");
            String minute = minuteET.getText().toString().replace("'", "''");
            String hour = hourET.getText().toString().replace("'", "''");
            // The database is opened with a folder, a file name and a raw resource; the same
            // arguments must be used wherever tb_SMS is read, or the reader opens a different
            // database.
            SqliteOper SO = new SqliteOper(DailyAdd.this, "/TiXingRuanJian403/", "TiXingRuanJian403b.db", R.raw.tixingruanjian403b);
            // The column list and the value list are in the same order, from IfShake down to hour,
            // so adding or moving a column means editing both strings at the same position. All
            // values, including MusicID, are inserted as quoted text.
            SO.PublicInsert("tb_SMS", "IfShake,MusicID,OnlyOnce,Week7,Week6,Week5,Week4,Week3,Week2,Week1,name,second,minute,hour", "'" + IfShake + "','" + MusicID + "','" + OnlyOnce + "','" + Week7 + "','" + Week6 + "','" + Week5 + "','" + Week4 + "','" + Week3 + "','" + Week2 + "','" + Week1 + "','" + name + "','" + second + "','" + minute + "','" + hour + "'");
            // Closes the helper after the single insert; the database file stays on disk for later
            // reads.
            SO.closeButDoNotDelete();
            MessageOper.LocatableMessage(DailyAdd.this, "添加成功", 0, 200, Toast.LENGTH_LONG);
            // Leaves the screen once the row is written and the confirmation shown; a failed
            // validation keeps the form open with the input intact.
            ActivityStack.DelSingle(DailyAdd.this);
        }
    }

    public void ToClassList3b() {
        // Opens UrlShow with the "Url" key and a fixed address; the two empty strings fill the
        // remaining arguments of ActivityOper.Skip.
        ActivityOper.Skip(DailyAdd.this, UrlShow.class, "Url", "http://www.recommend.example/tuijian.html", "", "");
    }

    /**
     * Builds a tone picker in a plain AlertDialog: ten mutually exclusive checkboxes, a confirm
     * button that commits the choice and a cancel button that restores the last committed tone.
     */
    private void ShowAlertDialog2() {
        final AlertDialog AlertDialog2 = new AlertDialog.Builder(DailyAdd.this).create();
        // show() comes before setContentView because the dialog installs its own layout when it is
        // first created; setting the custom layout afterwards keeps that from replacing it.
        AlertDialog2.show();
        Window window1 = AlertDialog2.getWindow();
        window1.setContentView(R.layout.alert_dialog3);
        final CheckBox CheckBox001 = (CheckBox) window1.findViewById(R.id.CheckBox001);
        final CheckBox CheckBox002 = (CheckBox) window1.findViewById(R.id.CheckBox002);
        final CheckBox CheckBox003 = (CheckBox) window1.findViewById(R.id.CheckBox003);
        final CheckBox CheckBox004 = (CheckBox) window1.findViewById(R.id.CheckBox004);
        final CheckBox CheckBox005 = (CheckBox) window1.findViewById(R.id.CheckBox005);
        final CheckBox CheckBox006 = (CheckBox) window1.findViewById(R.id.CheckBox006);
        final CheckBox CheckBox007 = (CheckBox) window1.findViewById(R.id.CheckBox007);
        final CheckBox CheckBox008 = (CheckBox) window1.findViewById(R.id.CheckBox008);
        final CheckBox CheckBox009 = (CheckBox) window1.findViewById(R.id.CheckBox009);
        final CheckBox CheckBox010 = (CheckBox) window1.findViewById(R.id.CheckBox010);
        // Checked before listeners are attached, so this default neither plays a tone nor changes
        // MusicID.
        CheckBox001.setChecked(true);
        // Each box acts like a radio button: when checked it clears the other nine, records its
        // tone in MusicID and MusicRaw, updates the label on the main screen and plays a preview.
        // Unchecks, including those caused by another box, do nothing, so only one preview plays
        // per selection.
        CheckBox001.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton CB, boolean B) {
                if (B) {
                    CheckBox002.setChecked(false);
                    CheckBox003.setChecked(false);
                    CheckBox004.setChecked(false);
                    CheckBox005.setChecked(false);
                    CheckBox006.setChecked(false);
                    CheckBox007.setChecked(false);
                    CheckBox008.setChecked(false);
                    CheckBox009.setChecked(false);
                    CheckBox010.setChecked(false);
                    // The number set here and the R.raw.mN resource must stay paired, because
                    // playMusic builds the file name from MusicID and passes MusicRaw alongside
                    // it.
                    DailyAdd.this.MusicID = 1;
                    MusicRaw = R.raw.m1;
                    MusicNameTV.setText(MusicNameSZ[MusicID - 1]);
                    playMusic();
                }
            }
        });
        CheckBox002.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton CB, boolean B) {
                if (B) {
                    CheckBox001.setChecked(false);
                    CheckBox003.setChecked(false);
                    CheckBox004.setChecked(false);
                    CheckBox005.setChecked(false);
                    CheckBox006.setChecked(false);
                    CheckBox007.setChecked(false);
                    CheckBox008.setChecked(false);
                    CheckBox009.setChecked(false);
                    CheckBox010.setChecked(false);
                    DailyAdd.this.MusicID = 2;
                    MusicRaw = R.raw.m2;
                    MusicNameTV.setText(MusicNameSZ[MusicID - 1]);
                    playMusic();
                }
            }
        });
        CheckBox003.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton CB, boolean B) {
                if (B) {
                    CheckBox001.setChecked(false);
                    CheckBox002.setChecked(false);
                    CheckBox004.setChecked(false);
                    CheckBox005.setChecked(false);
                    CheckBox006.setChecked(false);
                    CheckBox007.setChecked(false);
                    CheckBox008.setChecked(false);
                    CheckBox009.setChecked(false);
                    CheckBox010.setChecked(false);
                    DailyAdd.this.MusicID = 3;
                    MusicRaw = R.raw.m3;
                    MusicNameTV.setText(MusicNameSZ[MusicID - 1]);
                    playMusic();
                }
            }
        });
        CheckBox004.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton CB, boolean B) {
                if (B) {
                    CheckBox001.setChecked(false);
                    CheckBox002.setChecked(false);
                    CheckBox003.setChecked(false);
                    CheckBox005.setChecked(false);
                    CheckBox006.setChecked(false);
                    CheckBox007.setChecked(false);
                    CheckBox008.setChecked(false);
                    CheckBox009.setChecked(false);
                    CheckBox010.setChecked(false);
                    DailyAdd.this.MusicID = 4;
                    MusicRaw = R.raw.m4;
                    MusicNameTV.setText(MusicNameSZ[MusicID - 1]);
                    playMusic();
                }
            }
        });
        CheckBox005.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton CB, boolean B) {
                if (B) {
                    CheckBox001.setChecked(false);
                    CheckBox002.setChecked(false);
                    CheckBox003.setChecked(false);
                    CheckBox004.setChecked(false);
                    CheckBox006.setChecked(false);
                    CheckBox007.setChecked(false);
                    CheckBox008.setChecked(false);
                    CheckBox009.setChecked(false);
                    CheckBox010.setChecked(false);
                    DailyAdd.this.MusicID = 5;
                    MusicRaw = R.raw.m5;
                    MusicNameTV.setText(MusicNameSZ[MusicID - 1]);
                    playMusic();
                }
            }
        });
        CheckBox006.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton CB, boolean B) {
                if (B) {
                    CheckBox001.setChecked(false);
                    CheckBox002.setChecked(false);
                    CheckBox003.setChecked(false);
                    CheckBox004.setChecked(false);
                    CheckBox005.setChecked(false);
                    CheckBox007.setChecked(false);
                    CheckBox008.setChecked(false);
                    CheckBox009.setChecked(false);
                    CheckBox010.setChecked(false);
                    DailyAdd.this.MusicID = 6;
                    MusicRaw = R.raw.m6;
                    MusicNameTV.setText(MusicNameSZ[MusicID - 1]);
                    playMusic();
                }
            }
        });
        CheckBox007.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton CB, boolean B) {
                if (B) {
                    CheckBox001.setChecked(false);
                    CheckBox002.setChecked(false);
                    CheckBox003.setChecked(false);
                    CheckBox004.setChecked(false);
                    CheckBox005.setChecked(false);
                    CheckBox006.setChecked(false);
                    CheckBox008.setChecked(false);
                    CheckBox009.setChecked(false);
                    CheckBox010.setChecked(false);
                    DailyAdd.this.MusicID = 7;
                    MusicRaw = R.raw.m7;
                    MusicNameTV.setText(MusicNameSZ[MusicID - 1]);
                    playMusic();
                }
            }
        });
        CheckBox008.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton CB, boolean B) {
                if (B) {
                    CheckBox001.setChecked(false);
                    CheckBox002.setChecked(false);
                    CheckBox003.setChecked(false);
                    CheckBox004.setChecked(false);
                    CheckBox005.setChecked(false);
                    CheckBox006.setChecked(false);
                    CheckBox007.setChecked(false);
                    CheckBox009.setChecked(false);
                    CheckBox010.setChecked(false);
                    DailyAdd.this.MusicID = 8;
                    MusicRaw = R.raw.m8;
                    MusicNameTV.setText(MusicNameSZ[MusicID - 1]);
                    playMusic();
                }
            }
        });
        CheckBox009.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton CB, boolean B) {
                if (B) {
                    CheckBox001.setChecked(false);
                    CheckBox002.setChecked(false);
                    CheckBox003.setChecked(false);
                    CheckBox004.setChecked(false);
                    CheckBox005.setChecked(false);
                    CheckBox006.setChecked(false);
                    CheckBox007.setChecked(false);
                    CheckBox008.setChecked(false);
                    CheckBox010.setChecked(false);
                    DailyAdd.this.MusicID = 9;
                    MusicRaw = R.raw.m9;
                    MusicNameTV.setText(MusicNameSZ[MusicID - 1]);
                    playMusic();
                }
            }
        });
        CheckBox010.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton CB, boolean B) {
                if (B) {
                    CheckBox001.setChecked(false);
                    CheckBox002.setChecked(false);
                    CheckBox003.setChecked(false);
                    CheckBox004.setChecked(false);
                    CheckBox005.setChecked(false);
                    CheckBox006.setChecked(false);
                    CheckBox007.setChecked(false);
                    CheckBox008.setChecked(false);
                    CheckBox009.setChecked(false);
                    DailyAdd.this.MusicID = 10;
                    MusicRaw = R.raw.m10;
                    MusicNameTV.setText(MusicNameSZ[MusicID - 1]);
                    playMusic();
                }
            }
        });
        // Marks the current tone in the dialog. For MusicID 1 the box is already checked, so
        // nothing fires; for any other value, e.g. 3, CheckBox003's listener runs, clears
        // CheckBox001, sets MusicRaw to R.raw.m3 and plays that tone as the dialog opens.
        if (MusicID == 1) {
            CheckBox001.setChecked(true);
        } else if (MusicID == 2) {
            CheckBox002.setChecked(true);
        } else if (MusicID == 3) {
            CheckBox003.setChecked(true);
        } else if (MusicID == 4) {
            CheckBox004.setChecked(true);
        } else if (MusicID == 5) {
            CheckBox005.setChecked(true);
        } else if (MusicID == 6) {
            CheckBox006.setChecked(true);
        } else if (MusicID == 7) {
            CheckBox007.setChecked(true);
        } else if (MusicID == 8) {
            CheckBox008.setChecked(true);
        } else if (MusicID == 9) {
            CheckBox009.setChecked(true);
        } else if (MusicID == 10) {
            CheckBox010.setChecked(true);
        }
        // These buttons are looked up in the dialog window, so they are separate from the
        // activity's Button01 and Button02 fields that share the names.
        Button Button01 = (Button) window1.findViewById(R.id.Button01);
        Button01.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Confirming makes the previewed tone the one the cancel button will return to
                // next time.
                DailyAdd.this.OriginalMusicID = DailyAdd.this.MusicID;
                AlertDialog2.cancel();
            }
        });
        Button Button02 = (Button) window1.findViewById(R.id.Button02);
        Button02.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Cancelling restores both MusicID and the label; MusicRaw is left on the
                // previewed tone, which is harmless because every later playMusic call is preceded
                // by a listener assigning MusicRaw again. Dismissing the dialog in any other way
                // keeps the last previewed tone in MusicID.
                DailyAdd.this.MusicID = DailyAdd.this.OriginalMusicID;
                MusicNameTV.setText(MusicNameSZ[OriginalMusicID - 1]);
                AlertDialog2.cancel();
            }
        });
    }

    /**
     * The file name follows MusicID, e.g. MusicID 4 gives "m4.wav" together with R.raw.m4, so
     * MusicRaw must be assigned for the same tone before this is called.
     */
    public void playMusic() {
        MusicOper.playMusic(DailyAdd.this, "m" + MusicID + ".wav", MusicRaw);
    }

}
