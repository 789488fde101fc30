/*
 * Shows a list of operations in a RecyclerView, newest first, and passes a tap on a row to the
 * onClick callback. setOperations replaces the whole list with a sorted copy and redraws every
 * row, and OperationViewHolder binds each row.
 */
package com.zalderia.ui.historyoperation.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalderia.databinding.ItemHistoryOperationBinding
import com.zalderia.staff.room.tables.Operation
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

class OperationAdapter(private val onClick: (Operation) -> Unit) :
    RecyclerView.Adapter<OperationViewHolder>() {

    private var operations = mutableListOf<Operation>()

    fun setOperations(operations: List<Operation>) {
        this.operations.clear()
        // Newest operations first
        this.operations =
            operations.sortedWith(Comparator { o1, o2 ->
                compareValues(parseServerDate(o2.dateOperation.orEmpty()), parseServerDate(o1.dateOperation.orEmpty()))
            }).toMutableList()
        // The whole list and its order may change, so every row is redrawn.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OperationViewHolder {
        return OperationViewHolder(ItemHistoryOperationBinding.inflate(LayoutInflater.from(parent.context),parent,false))
    }

    override fun onBindViewHolder(holder: OperationViewHolder, position: Int) {
        val itemToBind = operations[position]
        holder.bindOperation(itemToBind, onClick)
    }

    override fun getItemCount(): Int = operations.size

    /**
     * Parses text in dd.MM.yyyy HH:mm:ss form in the device's default time zone. On ParseException
     * it prints the stack trace and returns the current time, so an unparseable date sorts ahead
     * of all past dates.
     */
    private fun parseServerDate(date: String): Date {
        return try {
            serverFormat.parse(date)
        } catch (e: ParseException) {
            e.printStackTrace()
            return Date(System.currentTimeMillis())
        }
    }

    companion object {
        @SuppressLint("SimpleDateFormat")
        private val serverFormat = SimpleDateFormat("dd.MM.yyyy HH:mm:ss")
    }
}
