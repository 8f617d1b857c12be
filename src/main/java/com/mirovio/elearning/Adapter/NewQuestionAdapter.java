/*
 * Shows a paper's questions in a RecyclerView and lets the user tick questions and attach groups
 * of alternative questions to each ticked one. Each row renders its HTML body in a WebView, can
 * open that body full screen, and has a button that opens a dialog. In that dialog, chapter and
 * instruction spinners are filled from two API calls, a search loads candidate questions, and the
 * nested OrQuestion adapter gathers the picks in Constant.selectedAndQuestionDataArrayList.
 * Pressing OK checks the summed marks against the row's mark and copies the picks into the row's
 * orDataArrayList. Global state in Constant, the current paper and the selection lists, ties the
 * rows, the dialog and the nested adapters together.
 */
package com.mirovio.elearning.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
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
import com.mirovio.elearning.Model.clsPaper;
import com.mirovio.elearning.Model.clsQuestion;
import com.mirovio.elearning.Model.clsQuestionResponse;
import com.mirovio.elearning.R;
import com.mirovio.elearning.Utils.BaseViewHolder;
import com.mirovio.elearning.Utils.Constant;
import com.mirovio.elearning.Utils.Debug;
import com.mirovio.elearning.Utils.Utils;
import com.mirovio.elearning.View.ProgressHUD;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * Binds question rows and owns the dialog flow that groups alternative questions under a ticked
 * row; rows read and write shared lists in Constant.
 */
public class NewQuestionAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * One loading indicator shared by every row's search; it is dismissed before a new one is
     * shown so at most one is visible.
     */
    private ProgressHUD mProgressHUD = null;
    private Activity activity;
    /**
     * Backing rows; is_checked and orDataArrayList on each entry are changed in place by the
     * listeners below.
     */
    private ArrayList<clsQuestionResponse.Question_data> data;
    /**
     * Overwritten on every bind, so it holds only the adapter of the most recently bound row; each
     * row's nested list keeps its own instance.
     */
    private OrQuestionAdapter orQuestionAdapter;

    public NewQuestionAdapter(ArrayList<clsQuestionResponse.Question_data> data, Activity activity) {
        this.data = data;
        this.activity = activity;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // The viewType is ignored for inflation; every row uses the same layout even though
        // getItemViewType returns the position.
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_new_question, viewGroup, false));
    }

    @SuppressLint({"SetJavaScriptEnabled", "SetTextI18n", "CheckResult"})
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.onBind(position);
        // A one-element array lets the lambdas below replace the dialog; the full-screen view and
        // the question dialog of this row share it, so opening one dismisses the other if it is
        // still open.
        final AlertDialog[] dialog = new AlertDialog[1];
        final ViewHolder viewholder = (ViewHolder) holder;
        // Shows a 1-based number, so position 0 reads as "1".
        viewholder.tvQueIndex.setText("" + (position + 1));
        final clsQuestionResponse.Question_data responseData = data.get(position);
        // Appends an empty selection entry to the current paper on each bind, so a row that is
        // bound again adds another entry.
        Constant.currentPaper.selectedOrQuestionList.add(new clsPaper.clsSelectedQuestion());
        // The nested list shows the groups already stored in this row's orDataArrayList.
        orQuestionAdapter = new OrQuestionAdapter(data.get(position), activity);
        viewholder.rvSubParent.setAdapter(orQuestionAdapter);

        viewholder.bodyWV.getSettings().setDomStorageEnabled(true);
        viewholder.bodyWV.getSettings().setJavaScriptEnabled(true);
        viewholder.bodyWV.getSettings().setLoadWithOverviewMode(true);
        viewholder.bodyWV.getSettings().setUseWideViewPort(true);
        viewholder.bodyWV.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        viewholder.bodyWV.setScrollbarFadingEnabled(true);
        viewholder.bodyWV.setHapticFeedbackEnabled(false);
        viewholder.bodyWV.setLongClickable(false);
        // Consuming the long click blocks the WebView's default text selection on the question
        // body.
        viewholder.bodyWV.setOnLongClickListener(view -> true);
        // A null base URL means the HTML is loaded as a string with no origin for relative links.
        viewholder.bodyWV.loadDataWithBaseURL(null, responseData.q_body, "text/html", "UTF-8", null);
        // Builds a fresh dialog on every tap, with a WebView set up like the row's, so the same
        // HTML is shown at full size.
        viewholder.llFullScreenDisplayQuestion.setOnClickListener(view -> {
            if (dialog[0] != null && dialog[0].isShowing()) {
                dialog[0].dismiss();
            }
            View dialogView = activity.getLayoutInflater().inflate(R.layout.view_full_screen_question, null);
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
            dialogBuilder.setView(dialogView);
            dialog[0] = dialogBuilder.create();
            WebView fullScreenWV = dialogView.findViewById(R.id.fullScreenWV);
            fullScreenWV.getSettings().setDomStorageEnabled(true);
            fullScreenWV.getSettings().setJavaScriptEnabled(true);
            fullScreenWV.getSettings().setLoadWithOverviewMode(true);
            fullScreenWV.getSettings().setUseWideViewPort(true);
            fullScreenWV.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
            fullScreenWV.setScrollbarFadingEnabled(true);
            fullScreenWV.setHapticFeedbackEnabled(false);
            fullScreenWV.setLongClickable(false);
            fullScreenWV.setOnLongClickListener(v -> true);
            fullScreenWV.loadDataWithBaseURL(null, responseData.q_body, "text/html", "UTF-8", null);
            dialog[0].show();
        });
        viewholder.tvMarks.setText("Marks:" + responseData.mark);


        // Restores the tick from the model because holders are reused; the listener is attached
        // after this so the new listener does not see the restore.
        if (data.get(position).is_checked) {
            viewholder.cbQuestion.setChecked(true);
        } else {
            viewholder.cbQuestion.setChecked(false);
        }

        // Ticking adds the row to the global selected list; unticking also drops its attached
        // alternative groups and redraws so the nested list empties.
        viewholder.cbQuestion.setOnCheckedChangeListener((compoundButton, isSelected) -> {
            if (isSelected) {
                data.get(position).is_checked = true;
                Constant.selectedQuestionDataArrayList.add(data.get(position));
            } else {
                data.get(position).is_checked = false;
                data.get(position).orDataArrayList = new ArrayList<>();
                Constant.selectedQuestionDataArrayList.remove(data.get(position));
                notifyDataSetChanged();
            }
        });


        // The alternatives dialog opens only for a ticked row; otherwise the user is told to
        // select the question first.
        viewholder.etQuestionNumber.setOnClickListener(v -> {
            if (data.get(position).is_checked) {
                if (dialog[0] != null && dialog[0].isShowing()) {
                    dialog[0].dismiss();
                }
                View dialogView = activity.getLayoutInflater().inflate(R.layout.view_question_dialog, null);
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
                dialogBuilder.setView(dialogView);
                dialog[0] = dialogBuilder.create();


                LinearLayout llChapter = dialogView.findViewById(R.id.llChapter);
                TextView tvChapter = dialogView.findViewById(R.id.tvChapter);
                final Spinner spinnerChapter = dialogView.findViewById(R.id.spinnerChapter);
                // Single-element arrays hold the dialog's current chapter and instruction choice
                // so the spinner listeners can write them and the search click can read them.
                final String[] selectedChapterText = {""};
                final String[] chapterId = {""};

                LinearLayout llInstruction = dialogView.findViewById(R.id.llInstruction);
                TextView tvInstruction = dialogView.findViewById(R.id.tvInstruction);
                Spinner spinnerInstruction = dialogView.findViewById(R.id.spinnerInstruction);
                final String[] selectedInstructionText = {""};
                final String[] selectedInstructionId = {""};

                TextView tvSearch = dialogView.findViewById(R.id.tvSearch);
                TextView tvDialogOk = dialogView.findViewById(R.id.tvDialogOk);
                TextView tvDialogCancel = dialogView.findViewById(R.id.tvDialogCancel);
                RecyclerView rvQuestion = dialogView.findViewById(R.id.rvOrQuestion);

                LinearLayoutManager llm = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                rvQuestion.setHasFixedSize(true);
                rvQuestion.setLayoutManager(llm);
                SimpleItemAnimator simpleItemAnimator = (SimpleItemAnimator) rvQuestion.getItemAnimator();
                // Turning off change animations stops rows flashing when the nested list is
                // refreshed.
                simpleItemAnimator.setSupportsChangeAnimations(false);

                // Tapping the surrounding layout opens the spinner only after its items have
                // loaded, because until then there is no selected item.
                llChapter.setOnClickListener(view -> {
                    if (spinnerChapter.getSelectedItem() != null) {
                        spinnerChapter.performClick();
                    }
                });

                llInstruction.setOnClickListener(view -> {
                    if (spinnerInstruction.getSelectedItem() != null) {
                        spinnerInstruction.performClick();
                    }
                });
                final InterfaceApi api = ApiClient.getClient().create(InterfaceApi.class);

                // Loads chapters for the current paper off the main thread and fills the spinner
                // on the main thread; a failure is only logged, leaving the spinner empty.
                api.fetch_chapter(Constant.currentPaper.medium, Constant.currentPaper.stdID, Constant.currentPaper.subID, Constant.currentPaper.paperId, Constant.currentPaper.sectionID,
                        Constant.currentPaper.instructionID).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(chapterRes -> {

                    ArrayList<String> name = new ArrayList<>();
                    int size = chapterRes.ResponseResult.chapter_data.size();
                    for (int i = 0; i < size; i++) {
                        name.add(chapterRes.ResponseResult.chapter_data.get(i).chap_text);
                    }
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, R.layout.list_spinner_item, name);
                    adapter.setDropDownViewResource(R.layout.list_spinner_item);
                    spinnerChapter.setAdapter(adapter);
                    // Setting an adapter on a Spinner selects item 0, which reports through this
                    // listener, so the first chapter becomes the default without a tap. The index
                    // reported by the spinner matches chapter_data because names were added in the
                    // same order.
                    spinnerChapter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            int pos = spinnerChapter.getSelectedItemPosition();
                            clsChapter.Chapter_data item = chapterRes.ResponseResult.chapter_data.get(pos);
                            tvChapter.setText(item.chap_text);
                            selectedChapterText[0] = item.chap_text;
                            chapterId[0] = item.chap_id;
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });


                }, e -> {
                    Debug.d("QuestionAdapter", "" + e.getMessage());
                });
                // Loads the instruction options the same way as the chapters, with the same error
                // handling.
                api.fetch_popup_instruction(Constant.currentPaper.medium, Constant.currentPaper.stdID, Constant.currentPaper.subID, Constant.currentPaper.paperId).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(instructionRes -> {
                    ArrayList<String> name = new ArrayList<>();
                    int size = instructionRes.ResponseResult.inst_data.size();
                    for (int i = 0; i < size; i++) {
                        name.add(instructionRes.ResponseResult.inst_data.get(i).ins_text);
                    }
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, R.layout.list_spinner_item, name);
                    adapter.setDropDownViewResource(R.layout.list_spinner_item);
                    spinnerInstruction.setAdapter(adapter);
                    // The arrays passed here are the ones the search click reads for the
                    // instruction, so search stays refused until selectedInstructionId[0] is
                    // filled.
                    spinnerInstruction.setOnItemSelectedListener(new InstructionSelectedListener(NewQuestionAdapter.this,
                            spinnerInstruction, instructionRes, tvInstruction, selectedInstructionText, selectedInstructionId));


                }, e -> {
                    Debug.d("QuestionAdapter", "" + e.getMessage());
                });


                // Built empty and kept for the dialog's lifetime; each search refills this same
                // list, which the nested adapter reads.
                ArrayList<clsQuestion.QuestionDataEntity> questionData = new ArrayList<>();
                // Clears picks left from an earlier dialog so OK only sees choices made in this
                // one.
                Constant.selectedAndQuestionDataArrayList.removeAll(Constant.selectedAndQuestionDataArrayList);
                // Receives the row position so the picks can be tied to this row.
                final OrQuestion questionAdapter = new OrQuestion(questionData, position);
                tvSearch.setOnClickListener(view -> {
                    // Both a chapter id and an instruction id must be non-empty before the
                    // question request is sent.
                    if (Utils.isNotEmpty(chapterId[0]) && Utils.isNotEmpty(selectedInstructionId[0])) {
                        Observable<clsQuestion> call = api.fetch_popup_question(Constant.currentPaper.medium, Constant.currentPaper.stdID, Constant.currentPaper.subID, chapterId[0], selectedInstructionId[0], Constant.currentPaper.paperId);
                        if (mProgressHUD != null) {
                            if (mProgressHUD.isShowing()) {
                                mProgressHUD.dismiss();
                            }
                        }
                        mProgressHUD = ProgressHUD.show(activity, "Loading", true, false, null);
                        call.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(questionRes -> {
                            if (mProgressHUD != null) {
                                if (mProgressHUD.isShowing()) {
                                    mProgressHUD.dismiss();
                                }
                            }
                            // On success the list is rebuilt, leaving out the row's own question
                            // so it cannot be picked as its own alternative; a server failure
                            // keeps the old results and shows the server's message.
                            if (questionRes.responsesuccess) {
                                questionData.removeAll(questionData);
                                for (int i = 0; i < questionRes.responseresult.questionData.size(); i++) {
                                    if (!questionRes.responseresult.questionData.get(i).id.equals(data.get(position).id)) {
                                        questionData.add(questionRes.responseresult.questionData.get(i));
                                    }
                                }
                                // Setting the adapter again makes the RecyclerView redraw from the
                                // refilled list.
                                rvQuestion.setAdapter(questionAdapter);
                            } else {
                                Toast.makeText(activity, "" + questionRes.responsemessage, Toast.LENGTH_LONG).show();
                            }
                        }, e -> {
                            if (mProgressHUD != null) {
                                if (mProgressHUD.isShowing()) {
                                    mProgressHUD.dismiss();
                                }
                            }
                            dialog[0].dismiss();
                            Toast.makeText(activity, "Please Try again", Toast.LENGTH_LONG).show();
                        });
                    } else {
                        Toast.makeText(activity, "Please Select Chapter And Instruction", Toast.LENGTH_LONG).show();
                    }
                });
                // OK needs at least one tick since the dialog opened, a non-empty pick list and a
                // total mark within the row's mark.
                tvDialogOk.setOnClickListener(view -> {
                    if (Utils.isNotEmpty(questionAdapter.lastSelectedQuestionID)) {
                        if (Constant.selectedAndQuestionDataArrayList.size() > 0) {
                            // Marks arrive as strings and are parsed here; a mark that is not a
                            // decimal integer makes parseInt throw. Example: row mark "5" with
                            // picks "2" and "3" sums to 5 and is accepted, while adding a "1"
                            // makes 6 and is rejected.
                            int sumOfSelectedQuestionMark = 0;
                            for (int i = 0; i < Constant.selectedAndQuestionDataArrayList.size(); i++) {
                                sumOfSelectedQuestionMark = sumOfSelectedQuestionMark + Integer.parseInt(Constant.selectedAndQuestionDataArrayList.get(i).mark);
                            }
                            if (sumOfSelectedQuestionMark <= Integer.parseInt(data.get(position).mark)) {
                                Toast.makeText(activity, "Question Added.", Toast.LENGTH_LONG).show();
                                dialog[0].dismiss();
                                // Copies the picks into a new list so clearing the global list
                                // below does not empty the group stored on the row.
                                ArrayList<clsQuestionResponse.Or_Data> tempOrDataArrayList = new ArrayList<>();

                                for (int i = 0; i < Constant.selectedAndQuestionDataArrayList.size(); i++) {
                                    tempOrDataArrayList.add(Constant.selectedAndQuestionDataArrayList.get(i));
                                }
                                // orDataArrayList holds one list per accepted OK, so repeating the
                                // dialog adds another alternative group.
                                data.get(position).orDataArrayList.add(tempOrDataArrayList);
                                Constant.selectedAndQuestionDataArrayList.removeAll(Constant.selectedAndQuestionDataArrayList);
                                // Redraws so the row's nested list shows the new group.
                                notifyDataSetChanged();
                            } else {
                                Toast.makeText(activity, "Please select only " + data.get(position).mark + " Mark Question..!", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(activity, "Question not selected, Try again..!", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(activity, "Please Select Question", Toast.LENGTH_SHORT).show();
                    }
                });
                tvDialogCancel.setOnClickListener(view -> {
                    dialog[0].dismiss();
                });

                dialog[0].show();
            } else {
                Toast.makeText(activity, "Please Select Question", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null backing list shows nothing instead of failing.
        return (data == null) ? 0 : data.size();
    }

    @Override
    public long getItemId(int index) {
        // Row ids are the positions themselves.
        return index;
    }

    @Override
    public int getItemViewType(int index) {
        // Returning the position gives every row its own view type, so a recycled holder is only
        // reused for the same position.
        return index;
    }

    /**
     * Lists search results inside the dialog; ticking a result adds an Or_Data copy to
     * Constant.selectedAndQuestionDataArrayList and unticking removes entries with that id.
     */
    private class OrQuestion extends RecyclerView.Adapter<BaseViewHolder> {
        /**
         * Set whenever a result is ticked and not cleared on untick, so OK also checks the size of
         * the pick list.
         */
        String lastSelectedQuestionID;
        /**
         * The same list instance the dialog's search refills.
         */
        ArrayList<clsQuestion.QuestionDataEntity> tempData;
        /**
         * Position of the parent row; stored for the dialog this adapter belongs to.
         */
        int selectedPosition;

        public OrQuestion(ArrayList<clsQuestion.QuestionDataEntity> data, int position) {
            tempData = data;
            selectedPosition = position;
        }

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            return new ViewDialogHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_question, viewGroup, false));
        }

        @SuppressLint("SetJavaScriptEnabled")
        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            holder.onBind(position);

            final ViewDialogHolder viewholder = (ViewDialogHolder) holder;
            final clsQuestion.QuestionDataEntity item = tempData.get(position);
            // Marks are shown as the raw string from the result.
            viewholder.tvMarks.setText("Marks:" + tempData.get(position).mark);

            viewholder.bodyWV.getSettings().setDomStorageEnabled(true);
            viewholder.bodyWV.getSettings().setJavaScriptEnabled(true);

            viewholder.bodyWV.setHapticFeedbackEnabled(false);
            viewholder.bodyWV.setLongClickable(false);
            viewholder.bodyWV.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    return true;
                }
            });
            viewholder.bodyWV.loadDataWithBaseURL(null, item.qBody, "text/html", "UTF-8", null);
            // isChecked is a nullable Boolean; null counts as unticked, and the instruction switch
            // is usable only while the result is ticked.
            if (tempData.get(position).isChecked != null) {
                if (tempData.get(position).isChecked) {
                    viewholder.cbQuestion.setChecked(true);
                    viewholder.switchIsInstruction.setEnabled(true);
                } else {
                    viewholder.cbQuestion.setChecked(false);
                    viewholder.switchIsInstruction.setEnabled(false);
                }
            } else {
                viewholder.cbQuestion.setChecked(false);
                viewholder.switchIsInstruction.setEnabled(false);
            }

            // The listener of the row this holder showed before must not take this redraw as a change.
            viewholder.switchIsInstruction.setOnCheckedChangeListener(null);
            // is_instruction is also nullable, and null shows the switch as off.
            if (tempData.get(position).is_instruction != null) {
                if (tempData.get(position).is_instruction) {
                    viewholder.switchIsInstruction.setChecked(true);
                } else {
                    viewholder.switchIsInstruction.setChecked(false);
                }
            } else {
                viewholder.switchIsInstruction.setChecked(false);
            }
            // Toggling the switch updates only the matching entries in the global pick list, not
            // the result in tempData; an unticked result has no entry, so the toggle changes
            // nothing.
            viewholder.switchIsInstruction.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                if (isChecked) {
                    for (int i = 0; i < Constant.selectedAndQuestionDataArrayList.size(); i++) {
                        if (tempData.get(position).id.equals(Constant.selectedAndQuestionDataArrayList.get(i).id)) {
                            Constant.selectedAndQuestionDataArrayList.get(i).is_instruction = true;
                        }
                    }
                } else {
                    for (int i = 0; i < Constant.selectedAndQuestionDataArrayList.size(); i++) {
                        if (tempData.get(position).id.equals(Constant.selectedAndQuestionDataArrayList.get(i).id)) {
                            Constant.selectedAndQuestionDataArrayList.get(i).is_instruction = false;
                        }
                    }

                }
            });
            // A click listener is used instead of a checked-change listener so the setChecked
            // calls made while binding do not add or remove picks.
            viewholder.cbQuestion.setOnClickListener(view -> {
                boolean checked = ((CheckBox) view).isChecked();
                if (checked) {
                    // A new tick resets the switch to off and adds a fresh pick with
                    // is_instruction false.
                    lastSelectedQuestionID = tempData.get(position).id;
                    viewholder.switchIsInstruction.setEnabled(true);
                    viewholder.switchIsInstruction.setChecked(false);
                    tempData.get(position).isChecked = true;
                    tempData.get(position).is_instruction = false;
                    clsQuestionResponse.Or_Data orData = new clsQuestionResponse.Or_Data();
                    orData.id = tempData.get(position).id;
                    orData.q_body = tempData.get(position).qBody;
                    orData.mark = tempData.get(position).mark;
                    orData.is_instruction = false;
                    // The pick is a separate Or_Data built from the result's id, body and mark,
                    // and it is what the OK handler sums and stores.
                    Constant.selectedAndQuestionDataArrayList.add(orData);
                } else {
                    // Unticking disables and resets the switch, then removes picks whose id
                    // matches this result.
                    viewholder.switchIsInstruction.setEnabled(false);
                    viewholder.switchIsInstruction.setChecked(false);
                    tempData.get(position).isChecked = false;
                    tempData.get(position).is_instruction = false;
                    clsQuestionResponse.Or_Data orData = new clsQuestionResponse.Or_Data();
                    orData.id = tempData.get(position).id;
                    orData.q_body = tempData.get(position).qBody;
                    for (int i = 0; i < Constant.selectedAndQuestionDataArrayList.size(); i++) {
                        if (orData.id.equals(Constant.selectedAndQuestionDataArrayList.get(i).id)) {
                            Constant.selectedAndQuestionDataArrayList.remove(i);
                        }
                    }
                }

            });
        }

        @Override
        public int getItemCount() {
            // Grows and shrinks with each search because tempData is refilled in place.
            return tempData.size();
        }

        @Override
        public long getItemId(int index) {
            return super.getItemId(index);
        }

        @Override
        public int getItemViewType(int index) {
            return super.getItemViewType(index);
        }

    }

    /**
     * Holds the row views; the nested list's layout manager is set once per holder rather than on
     * every bind.
     */
    public class ViewHolder extends BaseViewHolder {
        TextView tvMarks;
        TextView tvQueIndex;
        CardView cardView;
        CheckBox cbQuestion;
        Button etQuestionNumber;
        WebView bodyWV;
        LinearLayout llWebView;
        LinearLayout llSelection;
        LinearLayout llFullScreenDisplayQuestion;
        RecyclerView rvSubParent;

        @SuppressLint("WrongConstant")
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // ButterKnife binding runs first, and the fields are then looked up directly with
            // findViewById.
            ButterKnife.bind(this, itemView);
            tvMarks = itemView.findViewById(R.id.tvMarks);
            tvQueIndex = itemView.findViewById(R.id.tvQueIndex);
            cardView = itemView.findViewById(R.id.cardView);
            cbQuestion = itemView.findViewById(R.id.cbQuestion);
            etQuestionNumber = itemView.findViewById(R.id.etQuestionNumber);
            bodyWV = itemView.findViewById(R.id.bodyWV);
            llWebView = itemView.findViewById(R.id.llWebView);
            llSelection = itemView.findViewById(R.id.llSelection);
            llFullScreenDisplayQuestion = itemView.findViewById(R.id.llFullScreenDisplayQuestion);
            rvSubParent = itemView.findViewById(R.id.rvSubParent);
            LinearLayoutManager llm = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
            rvSubParent.setHasFixedSize(true);
            rvSubParent.setLayoutManager(llm);
            // Change animations are turned off so notifyDataSetChanged on the nested list redraws
            // without cross-fading.
            SimpleItemAnimator simpleItemAnimator = (SimpleItemAnimator) rvSubParent.getItemAnimator();
            simpleItemAnimator.setSupportsChangeAnimations(false);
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
     * Holds the views of one search result in the dialog, including the switch that marks a pick
     * as an instruction.
     */
    public class ViewDialogHolder extends BaseViewHolder {
        TextView tvMarks;
        SwitchCompat switchIsInstruction;
        CardView cardView;
        CheckBox cbQuestion;
        WebView bodyWV;
        LinearLayout llWebView;
        LinearLayout llSelection;
        TextView tvIsInstruction;

        public ViewDialogHolder(@NonNull View itemView) {
            super(itemView);
            // Same pattern as the row holder: ButterKnife binding followed by direct lookups.
            ButterKnife.bind(this, itemView);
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


}
