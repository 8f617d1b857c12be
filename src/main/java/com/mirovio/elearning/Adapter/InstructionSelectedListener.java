/*
 * Mirrors the spinner's chosen instruction into a TextView and into slot 0 of two arrays shared
 * with the caller, which reads the chosen text and id from them afterwards; the arrays serve as
 * mutable out-parameters.
 */
package com.mirovio.elearning.Adapter;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import com.mirovio.elearning.Model.clsPopUpInstruction;

class InstructionSelectedListener implements AdapterView.OnItemSelectedListener {
    final NewQuestionAdapter adapter;
    final Spinner spinnerInstruction;
    final clsPopUpInstruction instructions;
    final TextView tvInstruction;
    final String[] selInsText;
    final String[] selInsId;

    InstructionSelectedListener(NewQuestionAdapter adapter, Spinner spinnerInstruction, clsPopUpInstruction instructions, TextView tvInstruction, String[] selInsText, String[] selInsId) {
        this.adapter = adapter;
        this.spinnerInstruction = spinnerInstruction;
        this.instructions = instructions;
        this.tvInstruction = tvInstruction;
        this.selInsText = selInsText;
        this.selInsId = selInsId;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        int pos = spinnerInstruction.getSelectedItemPosition();
        // The spinner position indexes inst_data directly, so the spinner items must follow
        // inst_data's order.
        clsPopUpInstruction.Inst_data insData = instructions.ResponseResult.inst_data.get(pos);

        tvInstruction.setText(insData.ins_text);

        selInsText[0] = insData.ins_text;
        selInsId[0] = insData.ins_id;
    }
    /**
     * Clearing the selection leaves the last chosen text and id in the arrays.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {}
}
