<%@ page contentType="text/html;charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>消息推送</title></head>
<body>
<form id="form">
    <input type="hidden" name="id">
    <p>推送内容<br><textarea name="pushContent" rows="4" cols="50"></textarea></p>
    <p>推送周期 <select name="pushCycle"><option value="0">即时推送</option><option value="1">每2小时</option>
        <option value="2">每4小时</option><option value="3">每8小时</option><option value="4">每天</option></select>
        状态 <select name="state"><option value="1">启用</option><option value="0">停用</option></select></p>
    <p>人员id(逗号分隔) <input name="personIdList"></p>
    <p>部门id(逗号分隔) <input name="depIdList"></p>
    <button>保存</button> <span id="msg"></span>
</form>
<script>
    var form = document.getElementById('form'), fields = ['id', 'pushContent', 'pushCycle', 'state'];
    fetch('query.do').then(function (r) { return r.json(); }).then(function (result) {
        var data = result.data || {};
        fields.concat('personIdList', 'depIdList').forEach(function (name) {
            if (data[name] != null) form[name].value = data[name];
        });
    });
    form.onsubmit = function (e) {
        e.preventDefault();
        var params = new URLSearchParams();
        fields.forEach(function (name) { params.append(name, form[name].value); });
        ['personIdList', 'depIdList'].forEach(function (name) {
            var ids = form[name].value.split(',').map(function (s) { return s.trim(); }).filter(Boolean);
            if (ids.length) params.append(name + 'Str', JSON.stringify(ids));
        });
        fetch('save.do', {method: 'POST', body: params}).then(function (r) { return r.json(); }).then(function (result) {
            if (result.rtnCode === '0') form.id.value = result.data;
            document.getElementById('msg').textContent = result.rtnMsg;
        });
    };
</script>
</body>
</html>
