/*
 * Binds one past diagnosis record into a history row and forwards taps to a HistoryCallback.
 * bindHistory derives a relative time and a selectable flag from the created date. It titles the
 * row with the trimmed type, or with the label getActionLabel maps it to, and sets the status text
 * and icon. When featureParameter.isMedion() is true, the time moves to its own view and a
 * selectable record gets an action button labelled by whether its status is 2; otherwise the
 * button and time view are hidden. Both taps rebuild diagnosis groups from the record and pass
 * them on with featureNames and the selectable flag.
 */
package alrelio.consumer.diagnosissdk.diagnosis.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import alrelio.consumer.diagnosissdk.R;
import alrelio.consumer.diagnosissdk.databinding.DiagnosisItemBinding;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisData;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisGroup;
import alrelio.consumer.diagnosissdk.diagnosis.utils.DiagnosisUtils;
import alrelio.consumer.mirrortestsdk.base.adapter.AbstractBetterViewHolder;
import alrelio.consumer.mirrortestsdk.data.models.DiagnosisConfigEvent;
import alrelio.consumer.mirrortestsdk.util.DateTimeUtils;

public class HistoryViewHolder<C extends DiagnosisItemBinding> extends AbstractBetterViewHolder {
            public static final int layoutRes = R.layout.serv_item_diagnosis_history;
            Context context;
            HistoryCallback listener;
            DiagnosisFeatureParameter featureParameter;
            HashMap<String, DiagnosisConfigEvent> configEvents;
            /**
             * Set during bind in the isMedion branch and read by both click handlers when a tap
             * happens.
             */
            ArrayList<String> featureNames;

            public HistoryViewHolder(C binding,
                                     Context context,
                                     HashMap<String, DiagnosisConfigEvent> configEvents,
                                     DiagnosisFeatureParameter featureParameter,
                                     HistoryCallback listener) {
                super(binding);
                this.context = context;
                this.listener = listener;
                this.featureParameter = featureParameter;
                this.configEvents = configEvents;
            }

            @Override
            public void bind(@NonNull Object o, int position) {
                DiagnosisData data = (DiagnosisData) o;
                bindHistory(data, position);
            }

            public void bindHistory(DiagnosisData diagnosisData, int position) {
                // A null record returns before any view is touched.
                if (diagnosisData == null) {
                    return;
                }

                String timeAgoString = "";
                Date date = DiagnosisUtils.parseCreatedDate(diagnosisData);
                boolean isSelectable = false;
                // Without a parsed date, the time text stays empty and the row is not selectable.
                if (date != null) {
                    timeAgoString = DateTimeUtils.getTimeAgo(context, date.getTime());

                    isSelectable = DiagnosisUtils.isTimestampValid(date.getTime(), 72);
                }

                // The separator appears only with a time, so a title reads "label | time" or just
                // "label".
                String divider = TextUtils.isEmpty(timeAgoString) ? "" : " | ";

                String actionString = "";
                actionString = getActionLabel(
                        TextUtils.isEmpty(diagnosisData.getType()) ?  "" : diagnosisData.getType().trim());

                // An empty trimmed type hides the title; a known action label replaces the raw
                // type in the text.
                String type = ((!TextUtils.isEmpty(diagnosisData.getType()))) ? diagnosisData.getType().trim() : "";
                if (!TextUtils.isEmpty(type)) {
                    ((DiagnosisItemBinding)binding).tvTitle.setText(
                            String.format(
                                    "%s%s%s",
                                    TextUtils.isEmpty(actionString) ? type : actionString,
                                    divider,
                                    timeAgoString));
                    ((DiagnosisItemBinding)binding).tvTitle.setVisibility(View.VISIBLE);
                } else {
                    ((DiagnosisItemBinding)binding).tvTitle.setVisibility(View.GONE);
                }

                // This branch overwrites the title with the label alone and shows the time in
                // tvTimeAgo instead.
                if (featureParameter.isMedion()) {

                    String historyTitle = !TextUtils.isEmpty(actionString) ? actionString : type;

                    ((DiagnosisItemBinding)binding).tvTitle.setText(historyTitle);

                    ((DiagnosisItemBinding)binding).tvTimeAgo.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(timeAgoString)) {
                        ((DiagnosisItemBinding)binding).tvTimeAgo.setText(timeAgoString);
                        ((DiagnosisItemBinding)binding).tvTimeAgo.setVisibility(View.VISIBLE);
                    }

                    // Reset on each such bind; names are collected only for a selectable record
                    // with status 2.
                    featureNames = new ArrayList<>();
                    ((DiagnosisItemBinding)binding).btnAction.setVisibility(View.GONE);

                    if (isSelectable) {
                        // Status 2 also sets the isBookRepair flag that both callbacks receive.
                        if (diagnosisData.getStatus() == 2) {
                            featureNames = DiagnosisUtils.collectIrisCodes(diagnosisData, configEvents);
                        }
                        ((DiagnosisItemBinding)binding).btnAction.setText(diagnosisData.getStatus() == 2 ? context.getString(R.string.serv_book_repair_action_util) : context.getString(R.string.serv_get_expert_help));
                        ((DiagnosisItemBinding)binding).btnAction.setVisibility(View.VISIBLE);
                    } else {
                        ((DiagnosisItemBinding)binding).btnAction.setVisibility(View.GONE);
                    }
                } else {
                    ((DiagnosisItemBinding)binding).btnAction.setVisibility(View.GONE);
                    ((DiagnosisItemBinding)binding).tvTimeAgo.setVisibility(View.GONE);

                }

                ((DiagnosisItemBinding)binding).tvStatus.setText(context.getString(DiagnosisUtils.getStatusString(diagnosisData.getStatus())));
                ((DiagnosisItemBinding)binding).ivStatus.setImageResource(DiagnosisUtils.getStatusDrawable(diagnosisData.getStatus()));

                // isSelectable is reassigned above, so it is not effectively final; this copy lets
                // the lambdas capture it.
                final boolean isSelectableFinal = isSelectable;
                ((DiagnosisItemBinding)binding).detailsView.setOnClickListener(v -> {
                    onSecondaryClicked(diagnosisData, isSelectableFinal, v);
                });

                ((DiagnosisItemBinding)binding).btnAction.setOnClickListener(v -> {
                    onPrimaryClicked(diagnosisData, isSelectableFinal, v);
                });

            }

            private void onSecondaryClicked(DiagnosisData diagnosisData, boolean isSelectableFinal, View v) {
                // Groups are rebuilt from the record on each tap rather than kept from bind time;
                // the source tag is always "DiagnosisHistory".
                listener.onSecondaryAction(DiagnosisUtils.buildDiagnosisGroups(diagnosisData, configEvents), featureNames, "DiagnosisHistory", isSelectableFinal, diagnosisData.getStatus() == 2);
            }

            private void onPrimaryClicked(DiagnosisData diagnosisData, boolean isSelectableFinal, View v) {
                listener.onPrimaryAction(DiagnosisUtils.buildDiagnosisGroups(diagnosisData, configEvents), featureNames, "DiagnosisHistory",  isSelectableFinal, diagnosisData.getStatus() == 2);
            }

            /**
             * onPrimaryAction fires from btnAction and onSecondaryAction from detailsView, both
             * with the same arguments.
             */
            public interface HistoryCallback {
                void onPrimaryAction(ArrayList<DiagnosisGroup> diagnosisGroups, ArrayList<String> featureNames, String source,  boolean isSelectable, boolean isBookRepair);
                void onSecondaryAction(ArrayList<DiagnosisGroup> diagnosisGroups, ArrayList<String> featureNames, String source,  boolean isSelectable, boolean isBookRepair);
            }

            public String getActionLabel(String type) {
                int bootStringId = 0;
                // Checks are case-insensitive substring matches; "boot" wins over "remote" when
                // both appear.
                bootStringId = (type.toLowerCase().contains("boot")) ? R.string.serv_boot_initiated : (type.toLowerCase().contains("remote")) ?  R.string.serv_remot_initiated : bootStringId;

                int typeStringId = 0;
                // Likewise "custom" wins over "full"; if neither appears, the id stays 0.
                typeStringId = (type.toLowerCase().contains("custom")) ?  R.string.serv_custom_diagnosis : (type.toLowerCase().contains("full")) ? R.string.serv_full_diagnosis : typeStringId;

                // no known diagnosis type: there is no string resource to look up
                if (typeStringId == 0) {
                    return bootStringId != 0 ? context.getString(bootStringId) : "";
                }

                // When both are found, the result is the boot-or-remote label, a space, then the
                // type label. For example, "Remote_Full" yields the remote-initiated string, a
                // space, then the full-diagnosis string.
                return bootStringId != 0 ? context.getString(bootStringId) + " " + context.getString(typeStringId)
                        : context.getString(typeStringId);
            }

        }
