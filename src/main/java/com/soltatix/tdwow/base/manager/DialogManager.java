/*
 * Builds and shows dialog fragments from a DialogExchangeModel. showDialogFragment picks the
 * dialog class from the model's DialogType and stores the model's builder in a Bundle. It can set
 * a target fragment with a fixed request code, then adds the dialog under the model's tag. Each
 * simple helper builds a builder for one type and routes it one of two ways. With a calling
 * fragment, it goes into that fragment's manager with the fragment as target. Otherwise it goes
 * into the activity's support manager with no target. checkAndDismissProgressDialog finds a dialog
 * by the same tag to close it.
 */
package com.soltatix.tdwow.base.manager;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.soltatix.tdwow.base.entity.DialogExchangeModel;
import com.soltatix.tdwow.base.entity.DialogType;
import com.soltatix.tdwow.base.widget.BaseDialogFragment;
import com.soltatix.tdwow.base.widget.CustomerDialogFragment;
import com.soltatix.tdwow.base.widget.ExcuteInfoDialogFragment;
import com.soltatix.tdwow.base.widget.ProcessDialogFragment;
import com.soltatix.tdwow.base.widget.SingleInfoDialogFragment;

/**
 * UI组件管理工具
 * 
 */
public class DialogManager {

    /**
     * 对话框请求码
     */
    public final static int DIALOG_REQUEST_CODE = 8193;

    /**
     * 显示对话框
     * 
     * @return dialog
     */
    public static BaseDialogFragment showDialogFragment(FragmentManager fragmentManager, DialogExchangeModel dialogExchangeModel, Fragment targetFragment) {
        // Stays null, and is returned as null, when the model is null or its type matches none of
        // the four branches.
        BaseDialogFragment fragment = null;
        if (dialogExchangeModel != null) {
            Bundle bundle = new Bundle();
            // The builder, not the model, is stored, and it must be Serializable for
            // putSerializable. Each dialog class gets this bundle through getInstance.
            bundle.putSerializable("BaseDialogFragment", dialogExchangeModel.dialogExchangeModelBuilder);
            DialogType type = dialogExchangeModel.getDialogType();
            if (type == DialogType.SINGLE) {
                fragment = SingleInfoDialogFragment.getInstance(bundle);
            } else if (type == DialogType.EXCUTE) {
                fragment = ExcuteInfoDialogFragment.getInstance(bundle);
            } else if (type == DialogType.PROGRESS) {
                fragment = ProcessDialogFragment.getInstance(bundle);
            } else if (type == DialogType.CUSTOM) {
                fragment = CustomerDialogFragment.getInstance(bundle);
            }

        }
        // fragment can only be non-null when the model was non-null, so getTag below has a model
        // to read from.
        if (fragment != null) {
            // With a target, the dialog can reach back to that fragment under DIALOG_REQUEST_CODE.
            // With null it has no target fragment.
            if (targetFragment != null)
                fragment.setTargetFragment(targetFragment, DIALOG_REQUEST_CODE);
            FragmentTransaction ft = fragmentManager.beginTransaction();
            // The tag given here is the one checkAndDismissProgressDialog later looks up.
            ft.add(fragment, dialogExchangeModel.getTag());
            // commitAllowingStateLoss lets the add run even after the host has saved its state,
            // though the add may then be lost on restore.
            ft.commitAllowingStateLoss();
        }
        return fragment;
    }

    /**
     * 检查并隐藏进度对话框
     * 
     * @param fragmentManager
     * @param tag
     */
    public static void checkAndDismissProgressDialog(FragmentManager fragmentManager, String tag) {
        // Only a ProcessDialogFragment under this tag is dismissed. A missing tag, or a dialog of
        // another type, is left open.
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            if (fragment instanceof ProcessDialogFragment) {
                ((ProcessDialogFragment) fragment).dismiss();
            }
        }
    }

    /**
     * 显示快速进度对话框
     */
    public static void showSimpleProgress(FragmentActivity activity, Fragment fragment, String tag) {
        // A non-null fragment wins: the dialog goes into the fragment's own manager with it as
        // target. Otherwise the activity's manager is used with no target. If both are null,
        // nothing is shown.
        if (fragment != null) {
            // Both flags are turned off here, as in every helper except showCustomViewDialog.
            DialogExchangeModel.DialogExchangeModelBuilder builder = new DialogExchangeModel.DialogExchangeModelBuilder(DialogType.PROGRESS, tag);
            builder.setBackable(false).setSpaceable(false);
            // getFragmentManager gives the manager that holds the calling fragment, so the dialog
            // sits alongside it.
            DialogManager.showDialogFragment(fragment.getFragmentManager(), builder.creat(), fragment);
        } else if (activity != null) {
            DialogExchangeModel.DialogExchangeModelBuilder builder = new DialogExchangeModel.DialogExchangeModelBuilder(DialogType.PROGRESS, tag);
            builder.setBackable(false).setSpaceable(false);
            DialogManager.showDialogFragment(activity.getSupportFragmentManager(), builder.creat(), null);
        }
    }

    /**
     * 显示快速信息对话框
     */
    public static void showSimpleInfoDialog(FragmentActivity activity, Fragment fragment, String content, String tag) {
        // Same routing as showSimpleProgress; content becomes the dialog text.
        if (fragment != null) {
            DialogExchangeModel.DialogExchangeModelBuilder builder = new DialogExchangeModel.DialogExchangeModelBuilder(DialogType.SINGLE, tag);
            builder.setBackable(false).setSpaceable(false).setDialogContext(content);
            DialogManager.showDialogFragment(fragment.getFragmentManager(), builder.creat(), fragment);
        } else if (activity != null) {
            DialogExchangeModel.DialogExchangeModelBuilder builder = new DialogExchangeModel.DialogExchangeModelBuilder(DialogType.SINGLE, tag);
            builder.setBackable(false).setSpaceable(false).setDialogContext(content);
            DialogManager.showDialogFragment(activity.getSupportFragmentManager(), builder.creat(), null);
        }
    }

    /**
     * 显示快速信息对话框
     */
    public static void showSimpleExcuteDialog(FragmentActivity activity, Fragment fragment, String content, String tag, String positiveBtnText, String negativeBtnText) {
        // Same routing as above. positiveBtnText and negativeBtnText go to setBtnText in that
        // order.
        if (fragment != null) {
            DialogExchangeModel.DialogExchangeModelBuilder builder = new DialogExchangeModel.DialogExchangeModelBuilder(DialogType.EXCUTE, tag);
            builder.setBackable(false).setSpaceable(false).setDialogContext(content).setBtnText(positiveBtnText, negativeBtnText);
            DialogManager.showDialogFragment(fragment.getFragmentManager(), builder.creat(), fragment);
        } else if (activity != null) {
            DialogExchangeModel.DialogExchangeModelBuilder builder = new DialogExchangeModel.DialogExchangeModelBuilder(DialogType.EXCUTE, tag);
            builder.setBackable(false).setSpaceable(false).setDialogContext(content).setBtnText(positiveBtnText, negativeBtnText);
            DialogManager.showDialogFragment(activity.getSupportFragmentManager(), builder.creat(), null);
        }
    }

    /**
     * 显示快速可执行Dialog
     */
    public static void showSimpleExcuteDialog(FragmentActivity activity, Fragment fragment, String content, String tag) {
        // Like the overload above, but no button text is set on the builder.
        if (fragment != null) {
            DialogExchangeModel.DialogExchangeModelBuilder builder = new DialogExchangeModel.DialogExchangeModelBuilder(DialogType.EXCUTE, tag);
            builder.setBackable(false).setSpaceable(false).setDialogContext(content);
            DialogManager.showDialogFragment(fragment.getFragmentManager(), builder.creat(), fragment);
        } else if (activity != null) {
            DialogExchangeModel.DialogExchangeModelBuilder builder = new DialogExchangeModel.DialogExchangeModelBuilder(DialogType.EXCUTE, tag);
            builder.setBackable(false).setSpaceable(false).setDialogContext(content);
            DialogManager.showDialogFragment(activity.getSupportFragmentManager(), builder.creat(), null);
        }
    }

    /**
     * 显示自定义View
     */
    public static void showCustomViewDialog(FragmentActivity activity, Fragment fragment, String tag) {
        // The only helper that sets both flags to true.
        if (fragment != null) {
            DialogExchangeModel.DialogExchangeModelBuilder builder = new DialogExchangeModel.DialogExchangeModelBuilder(DialogType.CUSTOM, tag);
            builder.setBackable(true).setSpaceable(true);
            DialogManager.showDialogFragment(fragment.getFragmentManager(), builder.creat(), fragment);
        } else if (activity != null) {
            DialogExchangeModel.DialogExchangeModelBuilder builder = new DialogExchangeModel.DialogExchangeModelBuilder(DialogType.CUSTOM, tag);
            builder.setBackable(true).setSpaceable(true);
            DialogManager.showDialogFragment(activity.getSupportFragmentManager(), builder.creat(), null);
        }
    }
    
}
