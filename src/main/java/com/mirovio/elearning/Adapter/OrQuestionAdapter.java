/*
 * Lists the alternative groups of one parent question and lets the user add questions to a group
 * or delete a whole group. Each row is one group of Or_Data items, shown by a nested
 * ChildORQuestionAdapter with its summed marks and an Add button that appears while that sum is
 * below the parent's marks. Add opens a dialog that loads chapters and instructions into two
 * spinners. Search then loads candidate questions into the inner AndQuestion list, where ticking a
 * question stages an Or_Data copy in the static Constant.selectedAndQuestionDataArrayList. OK
 * moves the staged items into the row's group when the marks still fit and then empties the
 * staging list; Cancel empties it outright. The groups are the parent question's own
 * orDataArrayList, so changes made here show up on that question object.
 */
package com.mirovio.elearning.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.ButterKnife;

import com.mirovio.elearning.ApiCall.ApiClient;
import com.mirovio.elearning.ApiCall.InterfaceApi;
import com.mirovio.elearning.Model.clsChapter;
import com.mirovio.elearning.Model.clsPopUpInstruction;
import com.mirovio.elearning.Model.clsQuestion;
import com.mirovio.elearning.Model.clsQuestionResponse;
import com.mirovio.elearning.R;
import com.mirovio.elearning.Utils.BaseViewHolder;
import com.mirovio.elearning.Utils.Constant;
import com.mirovio.elearning.Utils.Debug;
import com.mirovio.elearning.Utils.Utils;
import com.mirovio.elearning.View.ProgressHUD;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * Row positions double as item IDs and view types, so a recycled row holder only ever serves the
 * position it was created for.
 */
public class OrQuestionAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * One progress overlay shared by every dialog this adapter opens; each search first dismisses
     * any overlay still showing, then shows its own.
     */
    private ProgressHUD mProgressHUD = null;

    /**
     * One inner list per row, held by reference to the parent question's orDataArrayList, so adds
     * and removals here change that question too. A null list is treated by getItemCount as zero
     * rows.
     */
    private ArrayList<ArrayList<clsQuestionResponse.Or_Data>> data;
    /**
     * Mark ceiling for each group's total and for the staged selection, parsed once in the
     * constructor.
     */
    private int parentQueMarks;
    /**
     * ID of the parent question, kept so search results can leave it out.
     */
    private String parentQueId;
    private Activity activity;

    /**
     * Takes the groups, marks and ID from the parent question. A mark that is not a plain integer
     * string makes Integer.parseInt throw NumberFormatException, and the adapter is not built.
     */
    OrQuestionAdapter(clsQuestionResponse.Question_data question_data, Activity activity)
    {
        this.data = question_data.orDataArrayList;
        this.activity = activity;
        parentQueMarks = Integer.parseInt(question_data.mark);
        parentQueId = question_data.id;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so the RecyclerView itself attaches the row.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_or_question,parent,false));
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.onBind(position);

        // A one-slot array lets the click lambdas below replace and later dismiss the dialog,
        // which a captured local could not do because it must be effectively final.
        final AlertDialog[] dialog = new AlertDialog[1];

        ViewHolder childHolder = (ViewHolder) holder;

        // A new child adapter is built on every bind over the same inner list, so after
        // notifyDataSetChanged the nested list shows any items that OK appended.
        ChildORQuestionAdapter child = new ChildORQuestionAdapter(data.get(position),activity);
        childHolder.rvChild.setAdapter(child);

        ArrayList<clsQuestionResponse.Or_Data> orDataArrayList = data.get(position);
        // Marks are strings summed with parseInt. For example, a parent worth 5 with group marks 2
        // and 2 gives 4 < 5, so Add shows; marks 2 and 3 give 5, which hides it. For a null or
        // empty group, neither the total text nor Add's visibility is set here.
        if (orDataArrayList != null && orDataArrayList.size() > 0){
            int marks = 0;
            for (int i=0;i<orDataArrayList.size();i++){
                marks += Integer.parseInt(orDataArrayList.get(i).mark);
            }
            childHolder.tvTotalMarks.setText("Total Marks:"+marks);

            if (marks < parentQueMarks) {
                childHolder.tvAdd.setVisibility(View.VISIBLE);
            }else {
                childHolder.tvAdd.setVisibility(View.GONE);
            }
        }

        // Builds a fresh dialog on each tap, fires the chapter and instruction requests at once,
        // and wires Search, OK and Cancel around locals captured by this lambda.
        childHolder.tvAdd.setOnClickListener(v -> {
            // Closes a dialog left from an earlier tap on this row before the slot is overwritten.
            if (dialog[0] != null && dialog[0].isShowing()) dialog[0].dismiss();

            LayoutInflater inflater = activity.getLayoutInflater();
            final View viewLayout = inflater.inflate(R.layout.view_question_dialog, null);

            final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setView(viewLayout);
            // The dialog is created before the listeners are wired so they can refer to dialog[0];
            // it is shown only at the end.
            dialog[0] = builder.create();

            //dialog Variable Declaration

            LinearLayout llChapter,llInstruction;
            Spinner spinnerChapter,spinnerInstruction;
            TextView tvDialogOk,tvDialogCancel,tvChapter,tvInstruction,tvSearch;

            llChapter = viewLayout.findViewById(R.id.llChapter);
            tvChapter = viewLayout.findViewById(R.id.tvChapter);
            spinnerChapter = viewLayout.findViewById(R.id.spinnerChapter);
            // One-slot arrays hold the spinner picks so the selection listeners can write them and
            // Search can read them. The empty starting value means nothing is picked yet, and
            // Search refuses to run in that case.
            String[] selectedChapterText = {""};
            String[] selectedChapterID = {""};

            llInstruction = viewLayout.findViewById(R.id.llInstruction);
            tvInstruction = viewLayout.findViewById(R.id.tvInstruction);
            spinnerInstruction = viewLayout.findViewById(R.id.spinnerInstruction);
            String[] selectedInstructionText = {""};
            String[] selectedInstructionID = {""};

            tvSearch = viewLayout.findViewById(R.id.tvSearch);
            tvDialogOk = viewLayout.findViewById(R.id.tvDialogOk);
            tvDialogCancel = viewLayout.findViewById(R.id.tvDialogCancel);

            // Shows search results; its adapter is set only after a successful search.
            RecyclerView rvOrQuestion = viewLayout.findViewById(R.id.rvOrQuestion);

            //declare layout manager.
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
            //initialize layout manager with recycler view.
            rvOrQuestion.setHasFixedSize(true);
            ((SimpleItemAnimator) rvOrQuestion.getItemAnimator()).setSupportsChangeAnimations(false);
            rvOrQuestion.setLayoutManager(layoutManager);

            //open the spinners when their rows are tapped
            llChapter.setOnClickListener(view -> {
                // getSelectedItem stays null until the request below fills the spinner, so taps
                // before then do nothing.
                if (spinnerChapter.getSelectedItem() != null) {
                    spinnerChapter.performClick();
                }
            });

            llInstruction.setOnClickListener(view -> {
                if (spinnerInstruction.getSelectedItem() != null) {
                    spinnerInstruction.performClick();
                }
            });

            //create apiCall interface
            InterfaceApi apiService = ApiClient.getClient().create(InterfaceApi.class);

            Observable<clsChapter> chapterCall;
            // Chapter filters come from the static Constant.currentPaper, read at the moment Add
            // is tapped.
            chapterCall = apiService.fetch_chapter(Constant.currentPaper.medium,Constant.currentPaper.stdID,Constant.currentPaper.subID,Constant.currentPaper.paperId,Constant.currentPaper.sectionID,Constant.currentPaper.instructionID);
            // The request runs on a new thread, and its result is handled on the main thread
            // because the handler touches views.
            chapterCall.subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(chapterResponse -> {
                                //loop all chapters number
                                ArrayList<String> chaptersName = new ArrayList<>();
                                // Names are added in chapter_data order, so spinner position i
                                // maps to chapter_data.get(i), which onItemSelected relies on.
                                int k = chapterResponse.ResponseResult.chapter_data.size();
                                for (int i = 0; i < k; i++) {
                                    chaptersName.add(chapterResponse.ResponseResult.chapter_data.get(i).chap_text);
                                }
                            ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(activity, R.layout.list_spinner_item,chaptersName);
                                spinnerArrayAdapter.setDropDownViewResource(R.layout.list_spinner_item);
                                spinnerChapter.setAdapter(spinnerArrayAdapter);
                                spinnerChapter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                        // Writes the picked chapter's text and ID into the
                                        // captured slots that Search reads.
                                        int index = spinnerChapter.getSelectedItemPosition();
                                        clsChapter.Chapter_data chapterData = chapterResponse.ResponseResult.chapter_data.get(index);
                                        tvChapter.setText(chapterData.chap_text);
                                        selectedChapterText[0] = chapterData.chap_text;
                                        selectedChapterID[0] = chapterData.chap_id;
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> parent) {

                                    }
                                });

                            },
                            error -> {
                                // A failed chapter load is only logged. The spinner stays empty,
                                // so the chapter ID stays empty and Search shows its prompt
                                // instead of searching.
                                Debug.d("QuestionAdapter",""+error.getMessage());
                            });

            Observable<clsPopUpInstruction> instructionCall;
            instructionCall = apiService.fetch_popup_instruction(Constant.currentPaper.medium,Constant.currentPaper.stdID,Constant.currentPaper.subID,Constant.currentPaper.paperId);
            instructionCall.subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(instructionResponse -> {
                                //loop all instructions number
                                ArrayList<String> instructionsName = new ArrayList<>();
                                // Same pattern as the chapters: inst_data order fixes the spinner
                                // positions, and the listener fills the instruction slots.
                                int k = instructionResponse.ResponseResult.inst_data.size();
                                for (int i = 0; i < k; i++) {
                                    instructionsName.add(instructionResponse.ResponseResult.inst_data.get(i).ins_text);
                                }
                            ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(activity, R.layout.list_spinner_item,instructionsName);
                                spinnerArrayAdapter.setDropDownViewResource(R.layout.list_spinner_item);
                                spinnerInstruction.setAdapter(spinnerArrayAdapter);
                                spinnerInstruction.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                        int index = spinnerInstruction.getSelectedItemPosition();
                                        clsPopUpInstruction.Inst_data instructionData = instructionResponse.ResponseResult.inst_data.get(index);
                                        tvInstruction.setText(instructionData.ins_text);
                                        selectedInstructionText[0] = instructionData.ins_text;
                                        selectedInstructionID[0] = instructionData.ins_id;
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> parent) {

                                    }
                                });
                            },
                            error -> {
                            // Logged only, like the chapter failure; the instruction ID then stays
                            // empty.
                            Debug.d("QuestionAdapter",""+error.getMessage());
                            });

            // One list and one AndQuestion per dialog. The adapter keeps this list by reference,
            // so each search refills it in place rather than replacing it.
            final ArrayList<clsQuestion.QuestionDataEntity> questionArrayList = new ArrayList<>();
            AndQuestion andAdapter = new AndQuestion(questionArrayList);

            tvSearch.setOnClickListener(view -> {
                // Both picks are needed; their IDs narrow the question search together with the
                // paper fields.
                if (Utils.isNotEmpty(selectedChapterID[0]) && Utils.isNotEmpty(selectedInstructionID[0])) {

                    Observable<clsQuestion> call;
                    call = apiService.fetch_popup_question(Constant.currentPaper.medium, Constant.currentPaper.stdID, Constant.currentPaper.subID, selectedChapterID[0], selectedInstructionID[0], Constant.currentPaper.paperId);

                    if (mProgressHUD != null && mProgressHUD.isShowing()) {
                        mProgressHUD.dismiss();
                    }
                    // Shown before subscribing and dismissed in both the success and error
                    // handlers.
                    mProgressHUD = ProgressHUD.show(activity, "Loading", true, false, null);

                    call.subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(questionResponse -> {
                                        if (mProgressHUD != null && mProgressHUD.isShowing()) {
                                            mProgressHUD.dismiss();
                                        }
                                        // When responsesuccess is false, the previous results are
                                        // kept and the server's message is shown.
                                        if (questionResponse.responsesuccess) {
                                            // Calling removeAll with the list itself empties it
                                            // without replacing it, so the adapter's reference
                                            // stays valid.
                                            questionArrayList.removeAll(questionArrayList);
                                            for (int k = 0; k < questionResponse.responseresult.questionData.size(); k++) {
                                                // The parent question itself is left out, as
                                                // NewQuestionAdapter does, so it cannot be its own
                                                // alternative.
                                                if (!questionResponse.responseresult.questionData.get(k).id.equals(parentQueId)) {
                                                    questionArrayList.add(questionResponse.responseresult.questionData.get(k));
                                                }
                                            }
                                            // Setting the adapter again makes the list redraw from
                                            // the refilled data.
                                            rvOrQuestion.setAdapter(andAdapter);
                                        } else {
                                            Toast.makeText(activity, "" + questionResponse.responsemessage, Toast.LENGTH_LONG).show();
                                        }
                                    }
                                    , error -> {
                                        if (mProgressHUD != null && mProgressHUD.isShowing()) {
                                            mProgressHUD.dismiss();
                                        }
                                        // A failed search closes the whole dialog. Dismissing does
                                        // not clear Constant.selectedAndQuestionDataArrayList.
                                        dialog[0].dismiss();
                                        Toast.makeText(activity, "Please Try again", Toast.LENGTH_LONG).show();
                                    });
                }else {
                    Toast.makeText(activity, "Please Select Chapter And Instruction", Toast.LENGTH_LONG).show();
                }
            });


            tvDialogOk.setOnClickListener(view -> {

                // OK checks in order: lastSelectedQuestionID was set by some tick, the staging
                // list is non-empty, the staged marks alone fit the parent, and the staged marks
                // plus the group's marks fit too.
                if (Utils.isNotEmpty(andAdapter.lastSelectedQuestionID)) {

                    if (Constant.selectedAndQuestionDataArrayList.size() > 0){

                        int totalAndMarks = 0;
                        for (int i =0;i<Constant.selectedAndQuestionDataArrayList.size();i++){
                            totalAndMarks += Integer.parseInt(Constant.selectedAndQuestionDataArrayList.get(i).mark);
                        }

                        // Staged marks are summed the same way as the group's, from mark strings.
                        if (totalAndMarks <= parentQueMarks) {

                            // When this row's group is null or empty, nothing is added and no
                            // message is shown.
                            if (orDataArrayList != null && orDataArrayList.size() > 0) {
                                int orMarks = 0;
                                for (int k=0;k<orDataArrayList.size();k++){
                                    orMarks += Integer.parseInt(orDataArrayList.get(k).mark);
                                }

                                // Example: a parent worth 5 with group marks totalling 3 and
                                // staged marks of 2 gives 3 + 2 = 5, which passes; staging 3
                                // instead gives 6 and shows the warning.
                                if ((orMarks + totalAndMarks) <= parentQueMarks) {
                                    Toast.makeText(activity, "Question Added.", Toast.LENGTH_LONG).show();
                                    dialog[0].dismiss();

                                    // Appends the staged Or_Data objects to this row's group in
                                    // staging order; the group is the same list the child adapter
                                    // shows.
                                    for (int i = 0; i < Constant.selectedAndQuestionDataArrayList.size(); i++) {
                                        clsQuestionResponse.Or_Data orData = Constant.selectedAndQuestionDataArrayList.get(i);
                                        data.get(position).add(orData);
                                    }
                                    // Empties staging so the next dialog starts clear.
                                    // notifyDataSetChanged then rebinds every row, refreshing
                                    // totals, Add visibility and child lists.
                                    Constant.selectedAndQuestionDataArrayList.removeAll(Constant.selectedAndQuestionDataArrayList);
                                    notifyDataSetChanged();
                                } else {
                                    Toast.makeText(activity, "Please select total "+parentQueMarks+" Mark Question..!", Toast.LENGTH_SHORT).show();
                                }
                            }

                        }else {
                            Toast.makeText(activity, "Please select only "+parentQueMarks+" Mark Question..!", Toast.LENGTH_SHORT).show();
                        }

                    }else {
                        Toast.makeText(activity, "Question not selected, Try again..!", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(activity, "Please Select Question", Toast.LENGTH_SHORT).show();
                }
            });

            tvDialogCancel.setOnClickListener(view -> {
                // Cancel drops every staged pick; no group has changed, so the rebind shows the
                // same rows.
                Constant.selectedAndQuestionDataArrayList.removeAll(Constant.selectedAndQuestionDataArrayList);
                notifyDataSetChanged();
                dialog[0].dismiss();
            });

            // The spinners and result list fill in place as their responses arrive after the
            // dialog is shown.
            dialog[0].show();
        });

        childHolder.tvRemove.setOnClickListener(v -> {
            // The whole group is removed only through this confirmation dialog; only the confirm
            // button changes data.
            SweetAlertDialog pDialog = new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE);
            pDialog.setTitleText("Delete");
            pDialog.setContentText("are you sure you want to delete question..!");
            pDialog.setConfirmText("Delete");
            pDialog.setConfirmClickListener(sDialog -> {
                // ArrayList.remove(Object) drops the first group equal to the one at the position
                // captured at bind time. The full rebind that follows captures fresh positions for
                // every row.
                data.remove(data.get(position));
                notifyDataSetChanged();
                Toast.makeText(activity, "Record Deleted Successfully.", Toast.LENGTH_SHORT).show();
                pDialog.dismissWithAnimation();
            });
            pDialog.setCancelText("Cancel");
            pDialog.setCancelClickListener(SweetAlertDialog::dismissWithAnimation);
            pDialog.show();
        });
    }


    /**
     * Row holder for one group. As an inner class it uses the adapter's activity to build the
     * nested list's layout manager.
     */
    public class ViewHolder extends BaseViewHolder{

        TextView tvAdd,tvRemove,tvTotalMarks;

        RecyclerView rvChild;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // ButterKnife.bind runs, but the fields are filled by the findViewById calls below.
            ButterKnife.bind(this,itemView);

            tvAdd = itemView.findViewById(R.id.tvAdd);
            tvRemove = itemView.findViewById(R.id.tvRemove);
            tvTotalMarks=itemView.findViewById(R.id.tvTotalMarks);
            rvChild = itemView.findViewById(R.id.rvChild);

            //declare layout manager.
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
            //initialize layout manager with recycler view.
            rvChild.setHasFixedSize(true);
            ((SimpleItemAnimator) rvChild.getItemAnimator()).setSupportsChangeAnimations(false);
            // Each holder gets its own vertical layout manager. With change animations turned off
            // just above, rebinds replace child rows without a cross-fade.
            rvChild.setLayoutManager(layoutManager);
        }

        @Override
        public void onBind(int position) {
            super.onBind(position);
        }

        @Override
        protected void clear() {

        }
    }

    /**
     * Holder for one candidate question in the dialog: the marks text, a WebView for the HTML
     * body, a tick box and the is-instruction switch.
     */
    public class ViewDialogHolder extends BaseViewHolder{

        TextView tvMarks,tvIsInstruction;
        SwitchCompat switchIsInstruction;
        CardView cardView;
        CheckBox cbQuestion;
        WebView bodyWV;

        LinearLayout llWebView,llSelection;

        public ViewDialogHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);

            tvMarks = itemView.findViewById(R.id.tvMarks);
            tvIsInstruction = itemView.findViewById(R.id.tvIsInstruction);
            switchIsInstruction = itemView.findViewById(R.id.switchIsInstruction);
            cardView = itemView.findViewById(R.id.cardView);
            cbQuestion = itemView.findViewById(R.id.cbQuestion);
            bodyWV = itemView.findViewById(R.id.bodyWV);
            llWebView = itemView.findViewById(R.id.llWebView);
            llSelection = itemView.findViewById(R.id.llSelection);
        }

        @Override
        public void onBind(int position) {
            super.onBind(position);
        }

        @Override
        protected void clear() {

        }
    }

    /**
     * Backs the dialog's result list. Ticks and switch changes are mirrored into
     * Constant.selectedAndQuestionDataArrayList, which the dialog's OK and Cancel read and clear.
     */
    private class AndQuestion extends RecyclerView.Adapter<BaseViewHolder>{

        /**
         * The same list object that the search callback refills.
         */
        ArrayList<clsQuestion.QuestionDataEntity> tempData;
        CheckBox lastChecked = null;
        /**
         * ID of the most recently ticked question; OK requires it to be non-empty. Unticking a box
         * leaves it unchanged.
         */
        String lastSelectedQuestionID;

        public AndQuestion(ArrayList<clsQuestion.QuestionDataEntity> questionDataArrayList) {
            this.tempData = questionDataArrayList;
        }

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewDialogHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_question,parent,false));
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
            // Marks and body come from the entity at this position; the row's tick and switch
            // state come from its nullable flags.
            holder.onBind(position);

            ViewDialogHolder viewDialogHolder = (ViewDialogHolder) holder;

            clsQuestion.QuestionDataEntity queData = tempData.get(position);
            viewDialogHolder.tvMarks.setText("Marks:"+tempData.get(position).mark);

            // WebView settings are reapplied on every bind, turning on JavaScript and DOM storage.
            WebSettings webSettings = viewDialogHolder.bodyWV.getSettings();
            webSettings.setDomStorageEnabled(true);
            webSettings.setJavaScriptEnabled(true);
            viewDialogHolder.bodyWV.setHapticFeedbackEnabled(false);
            viewDialogHolder.bodyWV.setLongClickable(false);

            // Returning true consumes the long press, so the WebView does not start its own
            // long-press handling.
            viewDialogHolder.bodyWV.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });

            // qBody is rendered as UTF-8 HTML with a null base URL.
            viewDialogHolder.bodyWV.loadDataWithBaseURL(null, queData.qBody,"text/html", "UTF-8", null);

            // isChecked is a nullable Boolean, and null counts as unticked. The switch is enabled
            // only on a ticked row.
            if (tempData.get(position).isChecked != null){
                if (tempData.get(position).isChecked){
                    viewDialogHolder.cbQuestion.setChecked(true);
                    viewDialogHolder.switchIsInstruction.setEnabled(true);
                }else {
                    viewDialogHolder.cbQuestion.setChecked(false);
                    viewDialogHolder.switchIsInstruction.setEnabled(false);
                }
            }else {
                viewDialogHolder.cbQuestion.setChecked(false);
                viewDialogHolder.switchIsInstruction.setEnabled(false);
            }

            // The listener of the row this holder showed before must not take this redraw as a change.
            viewDialogHolder.switchIsInstruction.setOnCheckedChangeListener(null);
            // A null is_instruction is shown as off.
            if (tempData.get(position).is_instruction != null) {
                if (tempData.get(position).is_instruction) {
                    viewDialogHolder.switchIsInstruction.setChecked(true);
                }else {
                    viewDialogHolder.switchIsInstruction.setChecked(false);
                }
            }else {
                viewDialogHolder.switchIsInstruction.setChecked(false);
            }

            // Toggling sets is_instruction on the staged copy whose id matches this row's
            // question.
            viewDialogHolder.switchIsInstruction.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked){
                    for (int k = 0;k<Constant.selectedAndQuestionDataArrayList.size();k++){
                        if (tempData.get(position).id.equals(Constant.selectedAndQuestionDataArrayList.get(k).id)){
                            Constant.selectedAndQuestionDataArrayList.get(k).is_instruction = true;
                        }
                    }
                }else {
                    for (int k = 0;k<Constant.selectedAndQuestionDataArrayList.size();k++){
                        if (tempData.get(position).id.equals(Constant.selectedAndQuestionDataArrayList.get(k).id)){
                            Constant.selectedAndQuestionDataArrayList.get(k).is_instruction = false;
                        }
                    }
                }
            });

            // This is a click listener rather than a checked-change listener, so the setChecked
            // calls during bind never stage or unstage anything. The box has already toggled when
            // this runs, so isChecked gives the new state.
            viewDialogHolder.cbQuestion.setOnClickListener(view -> {

                boolean checked = ((CheckBox) view).isChecked();
                if (checked) {
                    // Recorded so OK can tell that a tick happened.
                    lastSelectedQuestionID = tempData.get(position).id;

                    viewDialogHolder.switchIsInstruction.setEnabled(true);
                    // Ticking a box sets the switch off, and the entity's is_instruction and the
                    // staged copy's start at false with it, so a redrawn row shows the same.
                    viewDialogHolder.switchIsInstruction.setChecked(false);

                    tempData.get(position).isChecked = true;
                    tempData.get(position).is_instruction = false;

                    // Stages a copy carrying id, body and mark, and OK sums these mark strings.
                    // For example, ticking a 2-mark question adds an Or_Data with mark "2" and
                    // is_instruction false.
                    clsQuestionResponse.Or_Data or_data = new clsQuestionResponse.Or_Data();
                    or_data.id = tempData.get(position).id;
                    or_data.q_body = tempData.get(position).qBody;
                    or_data.mark = tempData.get(position).mark;
                    or_data.is_instruction = false;
                    Constant.selectedAndQuestionDataArrayList.add(or_data);

                } else {

                    viewDialogHolder.switchIsInstruction.setEnabled(false);
                    viewDialogHolder.switchIsInstruction.setChecked(false);

                    // Unticking resets the entity's flags and removes the staged entry with this
                    // question's id.
                    tempData.get(position).isChecked = false;
                    tempData.get(position).is_instruction = false;

                    clsQuestionResponse.Or_Data or_data = new clsQuestionResponse.Or_Data();
                    or_data.id = tempData.get(position).id;
                    or_data.q_body = tempData.get(position).qBody;

                    // Matches by id only; or_data here just carries that id.
                    for (int i = 0;i<Constant.selectedAndQuestionDataArrayList.size();i++){
                        if (or_data.id.equals(Constant.selectedAndQuestionDataArrayList.get(i).id)){
                            Constant.selectedAndQuestionDataArrayList.remove(i);
                        }
                    }

                }
            });

        }

        @Override
        public int getItemCount() {
            // Size of the shared list, so the count follows each in-place refill once the adapter
            // is set again.
            return tempData.size();
        }

        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }
    }

    @Override
    public int getItemCount() {
        // A null group list shows no rows.
        return data == null ? 0 : data.size();
    }

    @Override
    public long getItemId(int position) {
        // The ID is the position, so IDs shift when a row is removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is only recycled into the position it
        // was made for.
        return position;
    }

}
