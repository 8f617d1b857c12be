package com.mirovio.elearning.Adapter;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import com.mirovio.elearning.Model.clsPopUpInstruction;

class NewQuestionAdapterClosure2 implements AdapterView.OnItemSelectedListener {
    final NewQuestionAdapter adapter;
    final Spinner spinnerInstruction;
    final clsPopUpInstruction clsPopUpInstruction;
    final TextView tvInstruction;
    final String[] selInsText;
    final String[] selInsId;

    NewQuestionAdapterClosure2(NewQuestionAdapter adapter, Spinner spinnerInstruction, clsPopUpInstruction clsPopUpInstruction, TextView tvInstruction, String[] selInsText, String[] selInsId) {
        this.adapter = adapter;
        this.spinnerInstruction = spinnerInstruction;
        this.clsPopUpInstruction = clsPopUpInstruction;
        this.tvInstruction = tvInstruction;
        this.selInsText = selInsText;
        this.selInsId = selInsId;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        int selSub = spinnerInstruction.getSelectedItemPosition();
        com.mirovio.elearning.Model.clsPopUpInstruction.Inst_data insData = clsPopUpInstruction.ResponseResult.inst_data.get(selSub);

        tvInstruction.setText(insData.ins_text);

        selInsText[0] = insData.ins_text;
        selInsId[0] = insData.ins_id;
    }
    @Override
    public void onNothingSelected(AdapterView<?> parent) {}
}
