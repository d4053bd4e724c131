/*
 * Gives typed, non-null references to every view bind requires from the keyboard_view layout: five
 * control buttons, the 26 letter keys, ten digit keys, the delete, period and space keys, the
 * number row, and the suggestion text and its scroll view. Callers get an instance from inflate,
 * which builds the tree and passes its root to bind, or they call bind directly on a tree they
 * already have. bind looks each view up by ID in a fixed order and throws at the first one absent,
 * naming that ID, so a half-filled binding is never returned. The root must be a LinearLayout.
 */
package com.example.keyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.keyboard.R;

public final class KeyboardViewBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, typed as LinearLayout. It is the view bind
     * was given, not the result of a lookup.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The five btn fields come from the btn_cipher, btn_enter, btn_mode, btn_shift and btn_switch
     * IDs. They are checked first in bind, so a layout lacking any of them fails before any key is
     * looked up.
     */
    @NonNull
    public final Button btnCipher;

    @NonNull
    public final Button btnEnter;

    @NonNull
    public final Button btnMode;

    @NonNull
    public final Button btnShift;

    @NonNull
    public final Button btnSwitch;

    /**
     * Letter keys keyA to keyZ map to IDs key_a to key_z. Only their presence and their Button
     * type are checked here, not their label or placement.
     */
    @NonNull
    public final Button keyA;

    @NonNull
    public final Button keyB;

    @NonNull
    public final Button keyC;

    @NonNull
    public final Button keyD;

    /**
     * keyDelete sits between keyD and keyE because fields and lookups follow the ID names in
     * alphabetical order, not keyboard order. keyPeriod and keySpace are placed the same way.
     */
    @NonNull
    public final Button keyDelete;

    @NonNull
    public final Button keyE;

    @NonNull
    public final Button keyF;

    @NonNull
    public final Button keyG;

    @NonNull
    public final Button keyH;

    @NonNull
    public final Button keyI;

    @NonNull
    public final Button keyJ;

    @NonNull
    public final Button keyK;

    @NonNull
    public final Button keyL;

    @NonNull
    public final Button keyM;

    @NonNull
    public final Button keyN;

    /**
     * keyN0 to keyN9 come from key_n0 to key_n9. bind does not require them to be inside
     * numberRow, since each one is searched from the root like every other view.
     */
    @NonNull
    public final Button keyN0;

    @NonNull
    public final Button keyN1;

    @NonNull
    public final Button keyN2;

    @NonNull
    public final Button keyN3;

    @NonNull
    public final Button keyN4;

    @NonNull
    public final Button keyN5;

    @NonNull
    public final Button keyN6;

    @NonNull
    public final Button keyN7;

    @NonNull
    public final Button keyN8;

    @NonNull
    public final Button keyN9;

    @NonNull
    public final Button keyO;

    @NonNull
    public final Button keyP;

    @NonNull
    public final Button keyPeriod;

    @NonNull
    public final Button keyQ;

    @NonNull
    public final Button keyR;

    @NonNull
    public final Button keyS;

    @NonNull
    public final Button keySpace;

    @NonNull
    public final Button keyT;

    @NonNull
    public final Button keyU;

    @NonNull
    public final Button keyV;

    @NonNull
    public final Button keyW;

    @NonNull
    public final Button keyX;

    @NonNull
    public final Button keyY;

    @NonNull
    public final Button keyZ;

    /**
     * Besides the root, numberRow is the only field typed as a LinearLayout, so it can be handled
     * as one container.
     */
    @NonNull
    public final LinearLayout numberRow;

    /**
     * suggestionBar is typed as a TextView, not a Button, and suggestionScroll as a ScrollView. A
     * view of another class under either ID fails the cast in bind.
     */
    @NonNull
    public final TextView suggestionBar;

    @NonNull
    public final ScrollView suggestionScroll;

    /**
     * Private, so the only way to obtain a binding is through bind, which has already proved every
     * argument non-null. The constructor itself stores the references without checking them.
     */
    private KeyboardViewBinding(@NonNull LinearLayout rootView, @NonNull Button btnCipher,
            @NonNull Button btnEnter, @NonNull Button btnMode, @NonNull Button btnShift,
            @NonNull Button btnSwitch, @NonNull Button keyA, @NonNull Button keyB,
            @NonNull Button keyC, @NonNull Button keyD, @NonNull Button keyDelete,
            @NonNull Button keyE, @NonNull Button keyF, @NonNull Button keyG, @NonNull Button keyH,
            @NonNull Button keyI, @NonNull Button keyJ, @NonNull Button keyK, @NonNull Button keyL,
            @NonNull Button keyM, @NonNull Button keyN, @NonNull Button keyN0,
            @NonNull Button keyN1, @NonNull Button keyN2, @NonNull Button keyN3,
            @NonNull Button keyN4, @NonNull Button keyN5, @NonNull Button keyN6,
            @NonNull Button keyN7, @NonNull Button keyN8, @NonNull Button keyN9, @NonNull Button keyO,
            @NonNull Button keyP, @NonNull Button keyPeriod, @NonNull Button keyQ,
            @NonNull Button keyR, @NonNull Button keyS, @NonNull Button keySpace,
            @NonNull Button keyT, @NonNull Button keyU, @NonNull Button keyV, @NonNull Button keyW,
            @NonNull Button keyX, @NonNull Button keyY, @NonNull Button keyZ,
            @NonNull LinearLayout numberRow, @NonNull TextView suggestionBar,
            @NonNull ScrollView suggestionScroll) {
        this.rootView = rootView;
        this.btnCipher = btnCipher;
        this.btnEnter = btnEnter;
        this.btnMode = btnMode;
        this.btnShift = btnShift;
        this.btnSwitch = btnSwitch;
        this.keyA = keyA;
        this.keyB = keyB;
        this.keyC = keyC;
        this.keyD = keyD;
        this.keyDelete = keyDelete;
        this.keyE = keyE;
        this.keyF = keyF;
        this.keyG = keyG;
        this.keyH = keyH;
        this.keyI = keyI;
        this.keyJ = keyJ;
        this.keyK = keyK;
        this.keyL = keyL;
        this.keyM = keyM;
        this.keyN = keyN;
        this.keyN0 = keyN0;
        this.keyN1 = keyN1;
        this.keyN2 = keyN2;
        this.keyN3 = keyN3;
        this.keyN4 = keyN4;
        this.keyN5 = keyN5;
        this.keyN6 = keyN6;
        this.keyN7 = keyN7;
        this.keyN8 = keyN8;
        this.keyN9 = keyN9;
        this.keyO = keyO;
        this.keyP = keyP;
        this.keyPeriod = keyPeriod;
        this.keyQ = keyQ;
        this.keyR = keyR;
        this.keyS = keyS;
        this.keySpace = keySpace;
        this.keyT = keyT;
        this.keyU = keyU;
        this.keyV = keyV;
        this.keyW = keyW;
        this.keyX = keyX;
        this.keyY = keyY;
        this.keyZ = keyZ;
        this.numberRow = numberRow;
        this.suggestionBar = suggestionBar;
        this.suggestionScroll = suggestionScroll;
    }

    /**
     * Returns the exact view bind received, narrowed to LinearLayout by the cast there. Every
     * other field refers to a descendant of it.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut with no parent and no attaching. The root therefore gets no layout parameters from
     * a parent, and the caller must add getRoot() wherever it is to be shown.
     */
    @NonNull
    public static KeyboardViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing false to the inflater makes it return the inflated root rather than parent, which
     * bind needs. The parent is still given so the root's layout parameters are built for it. When
     * attachToParent is true, parent must be non-null, because addView is then called on it
     * directly.
     */
    @NonNull
    public static KeyboardViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.keyboard_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any already-inflated tree whose top view is a LinearLayout holding all these IDs.
     * The root is cast only after the last lookup succeeds, so a missing child is reported before
     * a wrong root type.
     */
    @NonNull
    public static KeyboardViewBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block gives every lookup one shared failure exit. A break skips the
        // remaining lookups and the constructor call and lands on the throw below, with id left at
        // the value that failed.
        missingId: {
            id = R.id.btn_cipher;
            // Each lookup's result is cast to the local variable's type. A view of another class
            // under this ID therefore throws ClassCastException here, instead of reaching the
            // missing-ID exit.
            Button btnCipher = ViewBindings.findChildViewById(rootView, id);
            if (btnCipher == null) {
                break missingId;
            }

            id = R.id.btn_enter;
            Button btnEnter = ViewBindings.findChildViewById(rootView, id);
            if (btnEnter == null) {
                break missingId;
            }

            id = R.id.btn_mode;
            Button btnMode = ViewBindings.findChildViewById(rootView, id);
            if (btnMode == null) {
                break missingId;
            }

            id = R.id.btn_shift;
            Button btnShift = ViewBindings.findChildViewById(rootView, id);
            if (btnShift == null) {
                break missingId;
            }

            id = R.id.btn_switch;
            Button btnSwitch = ViewBindings.findChildViewById(rootView, id);
            if (btnSwitch == null) {
                break missingId;
            }

            id = R.id.key_a;
            Button keyA = ViewBindings.findChildViewById(rootView, id);
            if (keyA == null) {
                break missingId;
            }

            id = R.id.key_b;
            Button keyB = ViewBindings.findChildViewById(rootView, id);
            if (keyB == null) {
                break missingId;
            }

            id = R.id.key_c;
            Button keyC = ViewBindings.findChildViewById(rootView, id);
            if (keyC == null) {
                break missingId;
            }

            id = R.id.key_d;
            Button keyD = ViewBindings.findChildViewById(rootView, id);
            if (keyD == null) {
                break missingId;
            }

            // key_delete is checked between key_d and key_e, so if both key_delete and key_e are
            // missing, the error names key_delete.
            id = R.id.key_delete;
            Button keyDelete = ViewBindings.findChildViewById(rootView, id);
            if (keyDelete == null) {
                break missingId;
            }

            id = R.id.key_e;
            Button keyE = ViewBindings.findChildViewById(rootView, id);
            if (keyE == null) {
                break missingId;
            }

            id = R.id.key_f;
            Button keyF = ViewBindings.findChildViewById(rootView, id);
            if (keyF == null) {
                break missingId;
            }

            id = R.id.key_g;
            Button keyG = ViewBindings.findChildViewById(rootView, id);
            if (keyG == null) {
                break missingId;
            }

            id = R.id.key_h;
            Button keyH = ViewBindings.findChildViewById(rootView, id);
            if (keyH == null) {
                break missingId;
            }

            id = R.id.key_i;
            Button keyI = ViewBindings.findChildViewById(rootView, id);
            if (keyI == null) {
                break missingId;
            }

            id = R.id.key_j;
            Button keyJ = ViewBindings.findChildViewById(rootView, id);
            if (keyJ == null) {
                break missingId;
            }

            id = R.id.key_k;
            Button keyK = ViewBindings.findChildViewById(rootView, id);
            if (keyK == null) {
                break missingId;
            }

            id = R.id.key_l;
            Button keyL = ViewBindings.findChildViewById(rootView, id);
            if (keyL == null) {
                break missingId;
            }

            id = R.id.key_m;
            Button keyM = ViewBindings.findChildViewById(rootView, id);
            if (keyM == null) {
                break missingId;
            }

            id = R.id.key_n;
            Button keyN = ViewBindings.findChildViewById(rootView, id);
            if (keyN == null) {
                break missingId;
            }

            // The digit keys are checked right after key_n and before key_o. If key_n3 is the
            // first absent view, id holds R.id.key_n3 when the break runs, and no later ID is
            // checked or reported.
            id = R.id.key_n0;
            Button keyN0 = ViewBindings.findChildViewById(rootView, id);
            if (keyN0 == null) {
                break missingId;
            }

            id = R.id.key_n1;
            Button keyN1 = ViewBindings.findChildViewById(rootView, id);
            if (keyN1 == null) {
                break missingId;
            }

            id = R.id.key_n2;
            Button keyN2 = ViewBindings.findChildViewById(rootView, id);
            if (keyN2 == null) {
                break missingId;
            }

            id = R.id.key_n3;
            Button keyN3 = ViewBindings.findChildViewById(rootView, id);
            if (keyN3 == null) {
                break missingId;
            }

            id = R.id.key_n4;
            Button keyN4 = ViewBindings.findChildViewById(rootView, id);
            if (keyN4 == null) {
                break missingId;
            }

            id = R.id.key_n5;
            Button keyN5 = ViewBindings.findChildViewById(rootView, id);
            if (keyN5 == null) {
                break missingId;
            }

            id = R.id.key_n6;
            Button keyN6 = ViewBindings.findChildViewById(rootView, id);
            if (keyN6 == null) {
                break missingId;
            }

            id = R.id.key_n7;
            Button keyN7 = ViewBindings.findChildViewById(rootView, id);
            if (keyN7 == null) {
                break missingId;
            }

            id = R.id.key_n8;
            Button keyN8 = ViewBindings.findChildViewById(rootView, id);
            if (keyN8 == null) {
                break missingId;
            }

            id = R.id.key_n9;
            Button keyN9 = ViewBindings.findChildViewById(rootView, id);
            if (keyN9 == null) {
                break missingId;
            }

            id = R.id.key_o;
            Button keyO = ViewBindings.findChildViewById(rootView, id);
            if (keyO == null) {
                break missingId;
            }

            id = R.id.key_p;
            Button keyP = ViewBindings.findChildViewById(rootView, id);
            if (keyP == null) {
                break missingId;
            }

            id = R.id.key_period;
            Button keyPeriod = ViewBindings.findChildViewById(rootView, id);
            if (keyPeriod == null) {
                break missingId;
            }

            id = R.id.key_q;
            Button keyQ = ViewBindings.findChildViewById(rootView, id);
            if (keyQ == null) {
                break missingId;
            }

            id = R.id.key_r;
            Button keyR = ViewBindings.findChildViewById(rootView, id);
            if (keyR == null) {
                break missingId;
            }

            id = R.id.key_s;
            Button keyS = ViewBindings.findChildViewById(rootView, id);
            if (keyS == null) {
                break missingId;
            }

            id = R.id.key_space;
            Button keySpace = ViewBindings.findChildViewById(rootView, id);
            if (keySpace == null) {
                break missingId;
            }

            id = R.id.key_t;
            Button keyT = ViewBindings.findChildViewById(rootView, id);
            if (keyT == null) {
                break missingId;
            }

            id = R.id.key_u;
            Button keyU = ViewBindings.findChildViewById(rootView, id);
            if (keyU == null) {
                break missingId;
            }

            id = R.id.key_v;
            Button keyV = ViewBindings.findChildViewById(rootView, id);
            if (keyV == null) {
                break missingId;
            }

            id = R.id.key_w;
            Button keyW = ViewBindings.findChildViewById(rootView, id);
            if (keyW == null) {
                break missingId;
            }

            id = R.id.key_x;
            Button keyX = ViewBindings.findChildViewById(rootView, id);
            if (keyX == null) {
                break missingId;
            }

            id = R.id.key_y;
            Button keyY = ViewBindings.findChildViewById(rootView, id);
            if (keyY == null) {
                break missingId;
            }

            id = R.id.key_z;
            Button keyZ = ViewBindings.findChildViewById(rootView, id);
            if (keyZ == null) {
                break missingId;
            }

            // The last three lookups differ only in type: numberRow as LinearLayout, suggestionBar
            // as TextView and suggestionScroll as ScrollView. Each is null-checked the same way as
            // the buttons.
            id = R.id.number_row;
            LinearLayout numberRow = ViewBindings.findChildViewById(rootView, id);
            if (numberRow == null) {
                break missingId;
            }

            id = R.id.suggestion_bar;
            TextView suggestionBar = ViewBindings.findChildViewById(rootView, id);
            if (suggestionBar == null) {
                break missingId;
            }

            id = R.id.suggestion_scroll;
            ScrollView suggestionScroll = ViewBindings.findChildViewById(rootView, id);
            if (suggestionScroll == null) {
                break missingId;
            }

            // Reached only when every lookup returned a non-null view. The cast of rootView to
            // LinearLayout is the last check and throws ClassCastException if the root is some
            // other view type.
            return new KeyboardViewBinding((LinearLayout) rootView, btnCipher, btnEnter, btnMode, btnShift, btnSwitch, keyA, keyB, keyC, keyD, keyDelete, keyE, keyF, keyG, keyH, keyI, keyJ, keyK, keyL, keyM, keyN, keyN0, keyN1, keyN2, keyN3, keyN4, keyN5, keyN6, keyN7, keyN8, keyN9, keyO, keyP, keyPeriod, keyQ, keyR, keyS, keySpace, keyT, keyU, keyV, keyW, keyX, keyY, keyZ, numberRow, suggestionBar, suggestionScroll);
        }
        // Worked case: if every view up to key_b exists but key_c is missing, id equals R.id.key_c
        // here. getResourceName turns it into a package-qualified name ending in id/key_c, and the
        // NullPointerException message ends with that name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
