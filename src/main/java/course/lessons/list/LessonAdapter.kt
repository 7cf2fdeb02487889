package course.lessons.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zaltavan.calculus1.R

// One row per lesson, showing its name. A tap goes to listener with the row's position as the
// view's tag.
class LessonAdapter(val lessons: List<Lesson>, val listener: View.OnClickListener) :
    RecyclerView.Adapter<LessonAdapter.Row>() {

    class Row(val name: TextView) : RecyclerView.ViewHolder(name)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Row(LayoutInflater.from(parent.context).inflate(R.layout.lesson_row, parent, false) as TextView)

    override fun onBindViewHolder(holder: Row, position: Int) {
        holder.name.text = lessons[position].name
        holder.name.tag = position
        holder.name.setOnClickListener(listener)
    }

    override fun getItemCount() = lessons.size
}
