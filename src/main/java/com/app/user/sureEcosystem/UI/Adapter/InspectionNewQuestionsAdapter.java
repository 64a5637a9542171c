/*
 * Binds a list of inspection questions to two kinds of rows, picked for each item by its answer
 * type. One kind is a three-choice radio row and the other is a free-text row. Saved answers come
 * from a map keyed by adapter position. Each bind reads that map to restore a row's checked button
 * or its text. User input goes out through two listeners: a radio tap reports the row position and
 * the tapped button, and a text change reports the position and the whole field text. Each
 * free-text row gets its input type and filters from keywords found in its question text.
 */
package com.app.user.sureEcosystem.UI.Adapter;

import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.user.sureEcosystem.Model.InspectionNewQuestionTable;
import com.app.user.sureEcosystem.R;
import com.app.user.sureEcosystem.Tools.AppConstants;
import com.app.user.sureEcosystem.Tools.Utility;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class InspectionNewQuestionsAdapter extends RecyclerView.Adapter {

    /**
     * Receives every radio tap; it must be set before the first tap, because the click handlers
     * call it without checking for null.
     */
    private ItemClickListenerInspectionNewQuePMDOT itemClickListener;
    public OnEditListener onEditListener;
    /**
     * Questions in display order. An item's index is both its adapter position and its key in
     * rbValues. The list is held by reference, so the caller's later changes show after a notify
     * call.
     */
    public ArrayList<InspectionNewQuestionTable> inspectionPmDotItemList;
    /**
     * Saved answers keyed by adapter position. Radio rows hold "Pass", "Repair Needed" or "na",
     * and edit rows hold the typed text. This adapter reads the map but never writes to it.
     */
    private LinkedHashMap<Integer, String> rbValues;
    private boolean isSignedNo;
    private boolean headerShow = true;
    private InspectionNewQuestionsAdapter adapter = this;
    /**
     * Built once from Utility with limits 2 and 2, and shared by every decimal edit row.
     */
    private InputFilter inputFilter = Utility.getInputFilterForTime(2, 2);


    public InspectionNewQuestionsAdapter(ArrayList<InspectionNewQuestionTable> inspectionPmDotItemList, LinkedHashMap<Integer, String> rbValues) {
        this.inspectionPmDotItemList = inspectionPmDotItemList;
        this.rbValues = rbValues;
        // Without stable ids, RecyclerView matches rows by position and view type only.
        this.setHasStableIds(false);
    }


    public void setOnItemClickListener(ItemClickListenerInspectionNewQuePMDOT itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnEditListener(OnEditListener listener) {
        this.onEditListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // ANSWER_TYPE_EDITTEXT is the view type that getItemViewType returns for edit rows, so both
        // places must use the same value.
        if (viewType == AppConstants.ANSWER_TYPE_EDITTEXT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_edit_text_type_question, parent, false);
            return new ViewHolderForEdit(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.inspection_pmdot_list_item, parent, false);
            return new ViewHolder(view);
        }
    }

    /**
     * Branches on the holder class, which onCreateViewHolder chose from the view type. Both
     * branches read the question at this position.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final String question = inspectionPmDotItemList.get(position).getQuestion();

        if (holder instanceof ViewHolder) {
            ViewHolder holder1 = (ViewHolder) holder;


            holder1.tvInspectionPmDotItemName.setText(question);

            //bind the radio button values
            if (rbValues.size() != 0) {
                // The buttons are not cleared first. Radio holders are not shared between
                // positions, because each radio row's view type is its own position (see
                // getItemViewType).
                String value = rbValues.get(position);
                if(value != null) {
                    // Matching is exact and case sensitive, and any other text leaves the buttons
                    // as they are.
                    switch (rbValues.get(position)) {
                        case "Pass":
                            holder1.rbPass.setChecked(true);
                            break;

                        case "Repair Needed":
                            holder1.rbRepairNeeded.setChecked(true);
                            // Nothing in this adapter enables Pass or NA again after this.
                            holder1.rbPass.setEnabled(false);
                            holder1.rbNA.setEnabled(false);
                            break;

                        case "na":
                            holder1.rbNA.setChecked(true);
                            break;

                    }
                }
            }

        }

        if (holder instanceof ViewHolderForEdit) {
            ViewHolderForEdit holder2 = (ViewHolderForEdit) holder;


            // A null or empty question skips this block. The field then keeps the input type and
            // filters from whichever edit row the holder showed last.
            if(question != null && !question.isEmpty()){

                // The keyword checks run in this order on the lower-cased question, so a question
                // that names both anti-freeze and hours gets the three-character text rules.
                if ((question.toLowerCase().contains("anti-freeze"))) {  //check if the question contains Anti-Freeze

                    isSignedNo = true;

                    holder2.etEditTypeQuestion.setInputType(InputType.TYPE_CLASS_TEXT);
                    // setFilters replaces every earlier filter, so limits from a previous bind do
                    // not stack.
                    holder2.etEditTypeQuestion.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});  //restrict length

                } else if ((question.toLowerCase().contains("hours") || question.toLowerCase().contains("current mileage") )) {  //check if the question contains string like Hours or Current Mileage

                    holder2.etEditTypeQuestion.setInputType(InputType.TYPE_CLASS_NUMBER);
                    holder2.etEditTypeQuestion.setFilters(new InputFilter[]{new InputFilter.LengthFilter(40)});  //restrict length

                } else {

                    isSignedNo = false;
                    // The key listener allows only digits and a dot. The filters then apply in
                    // array order: the 5-character length limit first, then the shared decimal
                    // filter.
                    holder2.etEditTypeQuestion.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL); //only decimal
                    holder2.etEditTypeQuestion.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
                    holder2.etEditTypeQuestion.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5),inputFilter});  //restrict length

                }
            }



            holder2.tvEditTypeQuestion.setText(question);

            //bind the stored answer text
            if (rbValues.size() != 0) {
                String value = rbValues.get(position);
                if(value != null) {
                    // setText runs the stored answer through the filters set above. It also fires
                    // the holder's TextWatcher, so onEdit is called back with this position and
                    // the same value.
                    holder2.etEditTypeQuestion.setText(value);
                }
                else{
                    // Clears text left from an earlier bind. The watcher reports empty text only
                    // for a row that has an answer, so this sends nothing.
                    holder2.etEditTypeQuestion.setText("");
                }

            }

        }


    }


    /**
     * Holds one radio row. Its click handlers are attached once here and read the position only
     * when tapped.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public RadioButton rbRepairNeeded, rbPass, rbNA;
        public TextView tvInspectionPmDotItemName;


        public ViewHolder(View itemView) {
            super(itemView);

            rbRepairNeeded = itemView.findViewById(R.id.rbRepairNeeded);
            rbPass = itemView.findViewById(R.id.rbPass);
            rbNA = itemView.findViewById(R.id.rbNA);


            rbRepairNeeded.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Clearing the other two buttons by hand keeps a single choice in the row.
                    rbNA.setChecked(false);
                    rbPass.setChecked(false);
                    // getPosition gives the layout position, which can differ from the adapter
                    // position while updates are pending. The tapped button is passed so the
                    // chosen answer can be read from it.
                    itemClickListener.onItemClick(getPosition(), view);
                }
            });

            rbPass.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    rbNA.setChecked(false);
                    rbRepairNeeded.setChecked(false);
                    itemClickListener.onItemClick(getPosition(), view);
                }
            });


            rbNA.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    rbPass.setChecked(false);
                    rbRepairNeeded.setChecked(false);
                    itemClickListener.onItemClick(getPosition(), view);
                }
            });

            tvInspectionPmDotItemName = itemView.findViewById(R.id.tvInspectionPmDotItemName);

        }

    }


    /**
     * Holds one free-text row. Its single TextWatcher stays for the holder's life and reports
     * against whatever position the holder is bound to at that moment.
     */
    public class ViewHolderForEdit extends RecyclerView.ViewHolder {

        public TextView tvEditTypeQuestion;
        public EditText etEditTypeQuestion;

        public ViewHolderForEdit(View itemView) {
            super(itemView);

            tvEditTypeQuestion = itemView.findViewById(R.id.tvEditTypeQuestion);
            etEditTypeQuestion = itemView.findViewById(R.id.etEditTypeQuestion);

            etEditTypeQuestion.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }
                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Empty text is reported only for a row that has an answer, so clearing the
                    // field withdraws it. onEditListener must be set before any text is typed or
                    // bound. getAdapterPosition can be -1 (RecyclerView.NO_POSITION) while the
                    // adapter is updating.
                    if (charSequence != null && (charSequence.length() > 0 || rbValues.containsKey(getAdapterPosition()))) {
                        String value = charSequence.toString();
                        onEditListener.onEdit(getAdapterPosition(), value);
                    }
                }
                @Override
                public void afterTextChanged(Editable editable) {
                }
            });

        }


    }


    /**
     * Builds a filter that checks the text as it would read after the edit: up to
     * maxDigitsBeforeDecimalPoint digits, then an optional dot with up to
     * maxDigitsAfterDecimalPoint digits. With 2 and 2, typing "3" after "12" gives "123", which
     * fails, so "" is returned and the key is dropped. Typing "." after "12" gives "12.", which is
     * accepted. maxDigitsBeforeDecimalPoint must be at least 1, or the pattern is invalid.
     */
    public static InputFilter getInputFilterForTime(final int maxDigitsBeforeDecimalPoint,
                                                    final int maxDigitsAfterDecimalPoint) {
        return new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder ssb = new StringBuilder(dest);
                // Splices the incoming characters into the current text to get the candidate
                // result.
                ssb.replace(dstart, dend, source.subSequence(start, end).toString());

                if (!ssb.toString().matches("(([0-9]{1})([0-9]{0," + (maxDigitsBeforeDecimalPoint - 1) + "})?)?(\\.[0-9]{0," + maxDigitsAfterDecimalPoint + "})?")) {
                    // An empty source is a deletion, and returning the replaced span keeps that
                    // text. For example, deleting the dot from "12.34" would give "1234", which
                    // fails, so the dot stays.
                    if (source.length() == 0)
                        return dest.subSequence(dstart, dend);
                    return "";
                }

                // Returning null accepts the change as typed.
                return null;
            }

        };
    }

    @Override
    public int getItemViewType(int position) {
        // Edit rows share one view type. Every other row uses its own position as its view type,
        // so those holders are never shared between positions.
        if (inspectionPmDotItemList.get(position).getAnswerType() == AppConstants.ANSWER_TYPE_EDITTEXT)
            return AppConstants.ANSWER_TYPE_EDITTEXT;
        else
            return position;
    }

    @Override
    public int getItemCount() {
        return inspectionPmDotItemList.size();
    }

    public interface ItemClickListenerInspectionNewQuePMDOT {
        void onItemClick(int pos, View radioButton);
    }

    public interface OnEditListener {
        void onEdit(int pos, String value);
    }
}
